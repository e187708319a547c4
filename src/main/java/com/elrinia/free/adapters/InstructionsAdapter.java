/*
 * Feeds a pager one instruction page per index, pairing the image and the text resource found at
 * the same position of two arrays.
 */
package com.elrinia.free.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elrinia.free.R;
import com.elrinia.free.fragments.InstructionFragment;

public class InstructionsAdapter extends FragmentStatePagerAdapter {

	private int[] imagesResIds = { R.drawable.instr_screen1, R.drawable.instr_screen2, R.drawable.instr_screen3 };
	private int[] textsResIds = { R.string.instr1, R.string.instr2, R.string.instr3 };

	public InstructionsAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Both arrays must stay the same length, since getCount takes only the image array's
		// length.
		return InstructionFragment.newInstance(imagesResIds[position], textsResIds[position]);
	}

	@Override
	public int getCount() {
		return imagesResIds.length;
	}

}
