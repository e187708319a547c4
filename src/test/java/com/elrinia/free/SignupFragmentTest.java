/*
 * Drives the signup form. continueShakes presses continue and checks that the named field is
 * animated and shows its error while the screen stays. The main test fills the fields in the order
 * continue checks them, until the web view opens, and then checks that back restores the values.
 * Two more tests cover a fragment made without arguments and the birthday picker's date limit.
 */
package com.elrinia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elrinia.free.fragments.SignupFragment;
import com.elrinia.free.pojos.Screen.ScreenName;

import org.junit.Test;

import java.util.Calendar;

public class SignupFragmentTest extends AppTestBase {

	/**
	 * A null error skips the error check; it is used for radio groups, which are not TextViews.
	 */
	private void continueShakes(int fieldId, String error) {
		View field = view(fieldId);
		// Cleared first so that an animation left over from an earlier shake can't satisfy the
		// check.
		field.clearAnimation();
		// looked at before the looper plays the shake to its end
		view(R.id.btnContinue).performClick();
		assertNotNull(field.getAnimation());
		idle();
		assertEquals(ScreenName.SIGNUP, activity.crntScreenName);
		if (error != null)
			assertEquals(error, ((TextView) field).getError().toString());
	}

	@Test
	public void continueChecksEachFieldInOrderThenOpensWebViewAndKeepsValues() {
		toSignup();
		continueShakes(R.id.radioGroupIdentity, null);
		click(view(R.id.radioIdentityWoman));
		continueShakes(R.id.radioGroupSeek, null);
		click(view(R.id.radioSeekMen));
		continueShakes(R.id.btnBorn, "Enter birthday");
		pickBirthday(1990, 2, 14);
		assertEquals("3/14/1990", ((Button) view(R.id.btnBorn)).getText().toString());
		continueShakes(R.id.editTextEmail, "Enter email");
		((EditText) view(R.id.editTextEmail)).setText("anna@");
		continueShakes(R.id.editTextEmail, "Enter email");
		((EditText) view(R.id.editTextEmail)).setText("anna@example.com");
		((EditText) view(R.id.editTextPassword)).setText(" ab ");
		continueShakes(R.id.editTextPassword, "Enter at least 3 letter");
		((EditText) view(R.id.editTextPassword)).setText("abc");
		click(view(R.id.btnContinue));
		assertEquals(ScreenName.WEBVIEW, activity.crntScreenName);

		// Back must restore every entered value, not just the screen.
		back();
		assertEquals(ScreenName.SIGNUP, activity.crntScreenName);
		assertEquals(R.id.radioIdentityWoman, ((RadioGroup) view(R.id.radioGroupIdentity)).getCheckedRadioButtonId());
		assertEquals(R.id.radioSeekMen, ((RadioGroup) view(R.id.radioGroupSeek)).getCheckedRadioButtonId());
		assertEquals("3/14/1990", ((Button) view(R.id.btnBorn)).getText().toString());
		assertEquals("anna@example.com", ((EditText) view(R.id.editTextEmail)).getText().toString());
	}

	@Test
	public void signupMadeWithoutArgumentsStillAsksForTheBirthday() {
		toMatches();
		// Puts in a signup built with null arguments directly, without going through the matches
		// buttons.
		activity.replaceFragment(SignupFragment.newInstance(null));
		idle();
		// With no date given, the birthday button reads Set.
		assertEquals("Set", ((Button) view(R.id.btnBorn)).getText().toString());
		assertNotNull(openBirthdayPicker());
	}

	/**
	 * Calendar.MONTH is zero-based like the picker's month, so the values compare directly.
	 */
	private static void assertDate(Calendar expected, int year, int month, int day) {
		assertEquals(expected.get(Calendar.YEAR), year);
		assertEquals(expected.get(Calendar.MONTH), month);
		assertEquals(expected.get(Calendar.DAY_OF_MONTH), day);
	}

	@Test
	public void birthdayPickerEndsEighteenYearsAgoAndOpensOnTheChosenDate() {
		toSignup();
		Calendar latest = Calendar.getInstance();
		// The latest allowed birthday is today's date eighteen years back.
		latest.set(Calendar.YEAR, latest.get(Calendar.YEAR) - 18);
		Calendar max = Calendar.getInstance();

		DatePickerDialog dialog = openBirthdayPicker();
		DatePicker picker = dialog.getDatePicker();
		max.setTimeInMillis(picker.getMaxDate());
		assertDate(latest, max.get(Calendar.YEAR), max.get(Calendar.MONTH), max.get(Calendar.DAY_OF_MONTH));
		// With no birthday chosen, the picker opens on that latest date.
		assertDate(latest, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
		dialog.updateDate(1990, 2, 14);
		click(dialog.getButton(DatePickerDialog.BUTTON_POSITIVE));

		// When reopened, the picker shows the chosen date and keeps the same upper limit.
		picker = openBirthdayPicker().getDatePicker();
		max.setTimeInMillis(picker.getMaxDate());
		assertDate(latest, max.get(Calendar.YEAR), max.get(Calendar.MONTH), max.get(Calendar.DAY_OF_MONTH));
		assertEquals(1990, picker.getYear());
		assertEquals(2, picker.getMonth());
		assertEquals(14, picker.getDayOfMonth());
	}
}
