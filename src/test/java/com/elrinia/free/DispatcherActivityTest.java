/*
 * Checks DispatcherActivity's routing: which screen opens for a given startup count, how back
 * walks the screen stack, and that recreation keeps the current screen.
 */
package com.elrinia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.elrinia.free.pojos.Screen.ScreenName;

import org.junit.Test;

public class DispatcherActivityTest extends AppTestBase {

	@Test
	public void firstThreeStartsShowIntroLaterOnesWebView() {
		start(0);
		// Each launch counts one more start: starts one to three show the instructions, and starts
		// four and five show the web view.
		for (int start = 1; start <= 5; start++) {
			assertEquals(start <= 3 ? ScreenName.INSTRUCTIONS : ScreenName.WEBVIEW, activity.crntScreenName);
			close();
			launch();
		}
	}

	@Test
	public void backShowsPreviousScreenWithItsValuesAndClosesOnFirst() {
		toMatches();
		back();
		assertEquals(ScreenName.INSTRUCTIONS, activity.crntScreenName);
		// The instructions come back on page 2, the page they were left on.
		assertEquals(2, ((ViewPager) view(R.id.viewPager)).getCurrentItem());
		assertFalse(activity.isFinishing());
		// Back on the first screen finishes the activity instead of leaving an empty screen.
		back();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void recreationKeepsTheScreenShowing() {
		start(0);
		recreate();
		assertEquals(ScreenName.INSTRUCTIONS, activity.crntScreenName);
		close();
		toWebView();
		recreate();
		assertEquals(ScreenName.WEBVIEW, activity.crntScreenName);
		back();
		recreate();
		assertEquals(ScreenName.SIGNUP, activity.crntScreenName);
		back();
		recreate();
		assertEquals(ScreenName.MATCHES, activity.crntScreenName);
	}
}
