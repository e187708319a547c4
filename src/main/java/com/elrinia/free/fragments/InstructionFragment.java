package com.elrinia.free.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinia.free.R;

/**
 * Image and text ids live in the arguments, so a fragment the system recreates through the
 * empty constructor finds them again.
 */
public class InstructionFragment extends Fragment {
    private static final String BUNDLE_IMAGE_RES_ID = "INSTRUCTION_FRAGMENT.BUNDLE_IMAGE_RES_ID";
    private static final String BUNDLE_TEXT_RES_ID = "INSTRUCTION_FRAGMENT.BUNDLE_TEXT_RES_ID";
    int imageResId;
    int textResId;

    /**
     * Used only by the fragment manager to rebuild a page; new pages come from newInstance.
     */
    public InstructionFragment() {
    }

    private InstructionFragment(int imageResId, int textResId) {
        Bundle arguments = new Bundle();
        arguments.putInt(BUNDLE_IMAGE_RES_ID, imageResId);
        arguments.putInt(BUNDLE_TEXT_RES_ID, textResId);
        setArguments(arguments);
    }

    public static InstructionFragment newInstance(int imageResId, int textResId) {
        return new InstructionFragment(imageResId, textResId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_instructions_item, container, false);
        TextView textViewInstr = (TextView) rootView.findViewById(R.id.textViewInstr);
        ImageView imgViewInstr = (ImageView)rootView.findViewById(R.id.imgViewInstr);
        imageResId = getArguments().getInt(BUNDLE_IMAGE_RES_ID);
        textResId = getArguments().getInt(BUNDLE_TEXT_RES_ID);
        textViewInstr.setText(textResId);
        imgViewInstr.setImageResource(imageResId);
        return rootView;
    }
}
