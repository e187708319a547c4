/*
 * Walks the three intro pages and checks each page's text and image. It also checks that only the
 * last page swaps the continue hint for the continue button, and that this button opens the
 * matches.
 */
package com.elrinia.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinia.free.pojos.Screen.ScreenName;

import org.junit.Test;

public class InstructionsScreenTest extends AppTestBase {
	/**
	 * Expected image and text for each page, indexed by page number.
	 */
	private static final int[] IMAGES = { R.drawable.instr_screen1, R.drawable.instr_screen2, R.drawable.instr_screen3 };
	private static final int[] TEXTS = { R.string.instr1, R.string.instr2, R.string.instr3 };

	@Test
	public void threePagesThenContinueOpensMatches() {
		start(0);
		ViewPager viewPager = view(R.id.viewPager);
		assertEquals(3, viewPager.getAdapter().getCount());
		for (int page = 0; page < 3; page++) {
			swipeTo(page);
			// On page 0 the current page is child 0; on pages 1 and 2 the pager also holds the
			// page before it, which puts the current page at child 1.
			View pageView = viewPager.getChildAt(page == 0 ? 0 : 1);
			assertEquals(activity.getString(TEXTS[page]),
					((TextView) pageView.findViewById(R.id.textViewInstr)).getText().toString());
			// getCreatedFromResId tells which drawable resource the image was built from.
			assertEquals(IMAGES[page], shadowOf(((ImageView) pageView.findViewById(R.id.imgViewInstr))
					.getDrawable()).getCreatedFromResId());
			boolean last = page == 2;
			assertEquals(last ? View.INVISIBLE : View.VISIBLE, view(R.id.textViewContinue).getVisibility());
			assertEquals(last ? View.VISIBLE : View.INVISIBLE, view(R.id.btnContinue).getVisibility());
		}
		click(view(R.id.btnContinue));
		assertEquals(ScreenName.MATCHES, activity.crntScreenName);
	}
}
