/*
 * Collects signup choices: identity and sought option as radio selections, a birthday from a date
 * picker, an email and a password. Continue checks them in a fixed order and shakes the first
 * field that fails. When every check passes, the choices other than the password go into the
 * bundle the fragment started from, and a CONTINUE event is posted on the default bus. onCreate
 * restores those fields from saved state or the arguments, and onCreateView pushes them into the
 * new views. The birthday is kept as a month/day/year string, and "Set" marks that none is chosen
 * yet.
 */
package com.elrinia.free.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.elrinia.free.DispatcherActivity;
import com.elrinia.free.R;
import com.elrinia.free.pojos.EventSignupToAct;
import com.elrinia.free.pojos.Screen;
import com.elrinia.free.utils.GeneralUtilities;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

public class SignupFragment extends Fragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener {
    /**
     * These keys cover identity, seek, birthday and email only, so the password is never put into
     * a bundle here.
     */
    public static final String BUNDLE_IDENTITY = "INSTRUCTION_FRAGMANET.BUNDLE_IDENTITY";
    public static final String BUNDLE_SEEK = "INSTRUCTION_FRAGMANET.BUNDLE_SEEK";
    public static final String BUNDLE_BORN = "INSTRUCTION_FRAGMANET.BUNDLE_BORN";
    public static final String BUNDLE_EMAIL = "INSTRUCTION_FRAGMANET.BUNDLE_EMAIL";

    Button btnBorn;
    Button btnContinue;
    DispatcherActivity activity;
    Animation animationShake;
    Toast toast;

    /**
     * Hold the ids of the checked radio buttons, copied from the groups only when continue passes
     * validation.
     */
    int identityId;
    int seekId;
    /**
     * "Set" is both the button label shown before a pick and the marker that onClick tests for.
     */
    String born = "Set";
    String email;

    RadioGroup radioGroupIdentity;
    RadioGroup radioGroupSeek;
    EditText editTextEmail;
    EditText editTextPassword;
    EventBus defaultBus;
    private Bundle crntBundle;

    public static SignupFragment newInstance(Bundle bundle) {
        SignupFragment f = new SignupFragment();
        if(bundle != null) {
            f.setArguments(bundle);
        }

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments. crntBundle keeps that same object so that continue
        // can write the accepted values back into it.
        if( savedInstanceState != null ) {
            crntBundle = savedInstanceState;
        } else {
            crntBundle = getArguments();
        }

        if( crntBundle != null ) {
            identityId = crntBundle.getInt(BUNDLE_IDENTITY, 0);
            seekId = crntBundle.getInt(BUNDLE_SEEK, 0);
            // If the bundle has no birthday, the "Set" marker comes back.
            born = crntBundle.getString(BUNDLE_BORN, "Set");
            email = crntBundle.getString(BUNDLE_EMAIL, null);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (DispatcherActivity)activity;
        animationShake = AnimationUtils.loadAnimation(activity, R.anim.shake);
        defaultBus = EventBus.getDefault();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_signup_screen, container, false);
        radioGroupIdentity = (RadioGroup)rootView.findViewById(R.id.radioGroupIdentity);
        if ( identityId != -1 ) {
            radioGroupIdentity.check(identityId);
        }

        radioGroupSeek = (RadioGroup)rootView.findViewById(R.id.radioGroupSeek);
        if ( seekId != -1 ) {
            radioGroupSeek.check(seekId);
        }

        btnBorn = (Button) rootView.findViewById(R.id.btnBorn);
        btnBorn.setOnClickListener(this);
        btnBorn.setText(born);

        editTextEmail = (EditText)rootView.findViewById(R.id.editTextEmail);
        // A restored email refills its field, while the password field always starts empty.
        if( email != null ) {
            editTextEmail.setText(email);
        }

        editTextPassword = (EditText)rootView.findViewById(R.id.editTextPassword);

        btnContinue = (Button) rootView.findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBorn:
                int mYear, mMonth, mDay;
                final Calendar calendar = Calendar.getInstance();
                // The latest birthday allowed is 18 years before today; with no birthday yet the
                // picker opens on it.
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 18);
                // calendar now holds today's date moved back 18 years. These defaults may be
                // replaced by a stored birthday below, but calendar itself stays as the max date.
                mMonth = calendar.get(Calendar.MONTH);
                mDay = calendar.get(Calendar.DAY_OF_MONTH);
                mYear = calendar.get(Calendar.YEAR);
                if( !born.equals("Set")) {
                    // The stored month is 1-based, the date picker expects 0-based
                    String [] dates = born.split("/");
                    mMonth = Integer.valueOf(dates[0]) - 1;
                    mDay = Integer.valueOf(dates[1]);
                    // For "7/4/1990" this gives month 6, day 4 and year 1990, so the picker opens
                    // on July 4, 1990.
                    mYear = Integer.valueOf(dates[2]);
                }

                DatePickerDialog dialog = new DatePickerDialog(activity,this, mYear, mMonth, mDay);
                // Capping the picker at the 18-years-ago date blocks any later day, even when the
                // picker opens on a stored birthday.
                dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                dialog.show();
                break;
            case R.id.btnContinue:
                // An unchecked group reports -1, which the <= 0 test catches. Each failed check
                // shakes one view and breaks out of the switch, so a single press flags only the
                // first missing field.
                if( radioGroupIdentity.getCheckedRadioButtonId() <= 0 ) {
                    radioGroupIdentity.clearAnimation();
                    radioGroupIdentity.startAnimation(animationShake);
                    break;
                } else if( radioGroupSeek.getCheckedRadioButtonId() <= 0 ) {
                    radioGroupSeek.clearAnimation();
                    radioGroupSeek.startAnimation(animationShake);
                    break;
                } else if( btnBorn.getText().equals("Set")) {
                    btnBorn.clearAnimation();
                    btnBorn.startAnimation(animationShake);
                    btnBorn.setError("Enter birthday");
                    break;
                } else {
                    btnBorn.setError(null);
                }


                // Only this trimmed copy is validated. The email stored further down is the field
                // text without trimming.
                String email = editTextEmail.getText().toString().trim();
                if( email.length() == 0 || !GeneralUtilities.isEmailValid(email) ) {
                    editTextEmail.clearAnimation();
                    editTextEmail.startAnimation(animationShake);
                    editTextEmail.setError("Enter email");
                    break;
                }

                String password = editTextPassword.getText().toString().trim();
                // Fails when fewer than 3 characters remain after trimming, so " ab " trims to 2
                // characters and is rejected.
                if( password.length() == 0 || password.length() < 3 ) {
                    editTextPassword.clearAnimation();
                    editTextPassword.startAnimation(animationShake);
                    editTextPassword.setError("Enter at least 3 letter");
                    break;
                }

                identityId = radioGroupIdentity.getCheckedRadioButtonId();
                seekId = radioGroupSeek.getCheckedRadioButtonId();
                this.email = editTextEmail.getText().toString();

                // Writing into the arguments or saved bundle already held means a later rebuild of
                // this fragment from that bundle starts with these values.
                if( crntBundle != null ) {
                    crntBundle.putInt(BUNDLE_IDENTITY, identityId);
                    crntBundle.putInt(BUNDLE_SEEK, seekId);
                    crntBundle.putString(BUNDLE_BORN, born);
                    crntBundle.putString(BUNDLE_EMAIL, this.email);
                }

                defaultBus.post(new EventSignupToAct(Screen.ScreenName.SIGNUP, EventSignupToAct.Action.CONTINUE));
                break;
        }
    }


    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The picker's month is 0-based and is stored 1-based, so picking March 5, 2000 (month 2)
        // stores "3/5/2000".
        born = (month + 1) + "/" + day + "/" + year;
        btnBorn.setText(born);
        btnBorn.setError(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves each field as last assigned. The radio ids and the email change only on a
        // successful continue, and born changes on each date pick.
        outState.putInt(BUNDLE_IDENTITY, identityId);
        outState.putInt(BUNDLE_SEEK, seekId);
        outState.putString(BUNDLE_BORN, born);
        outState.putString(BUNDLE_EMAIL, email);
    }
}
