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
 * Image and text ids live only in fields, not in arguments, so a fragment the system recreates
 * after process death comes back through the no-argument path with both ids at 0.
 */
public class InstructionFragment extends Fragment {
    int imageResId;
    int textResId;

    /**
     * Private constructor: instances must come from newInstance with the two resource ids.
     */
    private InstructionFragment(int imageResId, int textResId) {
        this.imageResId = imageResId;
        this.textResId = textResId;
    }

    public static InstructionFragment newInstance(int imageResId, int textResId) {
        InstructionFragment f = new InstructionFragment(imageResId, textResId);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_instructions_item, container, false);
        TextView textViewInstr = (TextView) rootView.findViewById(R.id.textViewInstr);
        ImageView imgViewInstr = (ImageView)rootView.findViewById(R.id.imgViewInstr);
        textViewInstr.setText(textResId);
        imgViewInstr.setImageResource(imageResId);
        return rootView;
    }
}
