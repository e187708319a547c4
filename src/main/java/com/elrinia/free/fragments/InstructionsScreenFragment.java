/*
 * Shows the instruction pages in a pager with a circle indicator, plus a continue button that
 * appears only on the last page. onCreate reads the starting page before any view exists, taking
 * it from saved state or else from the arguments. Each page change updates instructionIndex and
 * writes the position into that same bundle, so the bundle the fragment was built with carries the
 * latest page. Pressing continue stores the current page and posts an instructions event with the
 * LAST_INSTR action on the default event bus.
 */
package com.elrinia.free.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elrinia.free.DispatcherActivity;
import com.elrinia.free.R;
import com.elrinia.free.adapters.InstructionsAdapter;
import com.elrinia.free.pojos.EventInstructionsToAct;
import com.elrinia.free.pojos.Screen;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import de.greenrobot.event.EventBus;

public class InstructionsScreenFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * One key serves both the arguments and the saved state, so either bundle restores the page
     * the same way.
     */
    public static final String BUNDLE_INSTRUCTION_INDEX = "INSTRUCTION_FRAGMANET.BUNDLE_INSTRUCTION_INDEX";

    Button btnContinue;
    DispatcherActivity activity;
    EventBus defaultBus;
    InstructionsAdapter adapter;
    ViewPager viewPager;

    TextView textViewContinue;

    PageIndicator indicator;

    /**
     * Stays at the first page when neither bundle holds an index.
     */
    private int instructionIndex = 0;
    private Bundle crntBundle;

    public static InstructionsScreenFragment newInstance(Bundle bundle) {
        InstructionsScreenFragment f = new InstructionsScreenFragment();
        if(bundle != null) {
            f.setArguments(bundle);
        }

        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (DispatcherActivity)activity;
        defaultBus = EventBus.getDefault();
        // The adapter is built here from the activity's fragment manager, so it already exists
        // when onCreateView hands it to the pager.
        adapter = new InstructionsAdapter(this.activity.getSupportFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments. crntBundle keeps a reference to whichever bundle
        // was chosen, and later writes go into that object.
        if( savedInstanceState != null ) {
            crntBundle = savedInstanceState;
        } else {
            crntBundle = getArguments();
        }

        if(crntBundle != null) {
            instructionIndex = crntBundle.getInt(BUNDLE_INSTRUCTION_INDEX, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_instructions_screen, container, false);
        textViewContinue = (TextView)rootView.findViewById(R.id.textViewContinue);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        indicator = (CirclePageIndicator)rootView.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        btnContinue = (Button) rootView.findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(this);
        // The jump to the stored page happens before this fragment is registered as the listener,
        // so onPageSelected doesn't see it. updateInstrMessage is therefore called directly to
        // match the restored page.
        viewPager.setCurrentItem(instructionIndex);
        indicator.setOnPageChangeListener(this);
        updateInstrMessage();

        return rootView;
    }

    @Override
    public void onClick(View v) {
        EventInstructionsToAct event = new EventInstructionsToAct(Screen.ScreenName.INSTRUCTIONS, EventInstructionsToAct.Action.LAST_INSTR);
        if( crntBundle != null ) {
            // The current page is written into the arguments or saved bundle already in use.
            crntBundle.putInt(BUNDLE_INSTRUCTION_INDEX, viewPager.getCurrentItem());
        }

        defaultBus.post(event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The value written here comes back as savedInstanceState in onCreate, where it takes
        // priority over the arguments.
        outState.putInt(BUNDLE_INSTRUCTION_INDEX, instructionIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Kept for onSaveInstanceState and for the screen stack's entry, which a rotation restores.
        instructionIndex = position;
        if( crntBundle != null ) {
            crntBundle.putInt(BUNDLE_INSTRUCTION_INDEX, position);
        }
        updateInstrMessage();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void updateInstrMessage() {
        // With 4 pages, only index 3 shows the button, and indices 0 to 2 show the hint text.
        // INVISIBLE keeps each view's layout space, so the row keeps its size when they swap.
        if( viewPager.getCurrentItem() == adapter.getCount()-1 ) {
            textViewContinue.setVisibility(View.INVISIBLE);
            btnContinue.setVisibility(View.VISIBLE);
        } else {
            textViewContinue.setVisibility(View.VISIBLE);
            btnContinue.setVisibility(View.INVISIBLE);
        }
    }
}
