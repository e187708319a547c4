/*
 * Pins the ScreenName flags for each screen, lookup by id with NONE as the fallback, and the
 * back-link from one screen to another. It also checks that a ScreenInfo survives a round trip
 * through a Parcel.
 */
package com.elrinia.free.pojos;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import com.elrinia.free.pojos.Screen.ScreenName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

	@Test
	public void flags() {
		for (ScreenName screenName : ScreenName.values()) {
			// Only matches and signup have a title bar, only the web view keeps the screen on, and
			// no screen has ads or clears the stack.
			assertEquals(screenName == ScreenName.MATCHES || screenName == ScreenName.SIGNUP, screenName.hasTitleBar());
			assertEquals(screenName == ScreenName.WEBVIEW, screenName.keepScreenOn());
			assertEquals(false, screenName.hasAds());
			assertEquals(false, screenName.clearStackOnAdd());
		}
	}

	@Test
	public void findByIdAndPrevScreen() {
		for (ScreenName screenName : ScreenName.values())
			assertEquals(screenName, ScreenName.findById(screenName.getId()));
		// An unknown id such as 42 maps to NONE rather than failing.
		assertEquals(ScreenName.NONE, ScreenName.findById(42));
		assertEquals(ScreenName.SIGNUP, ScreenName.WEBVIEW.getPrevScreen());
		assertEquals(ScreenName.NONE, ScreenName.NONE.getPrevScreen());
	}

	@Test
	public void screenInfoCrossesAParcel() {
		Bundle bundle = new Bundle();
		bundle.putString("email", "anna@example.com");
		Parcel parcel = Parcel.obtain();
		new ScreenInfo(bundle, ScreenName.SIGNUP).writeToParcel(parcel, 0);
		// A second record follows, an empty bundle and then 42, an id no screen has, so the second
		// read gives NONE.
		parcel.writeBundle(new Bundle());
		parcel.writeInt(42);
		parcel.setDataPosition(0);

		ScreenInfo screenInfo = ScreenInfo.CREATOR.createFromParcel(parcel);
		assertEquals(ScreenName.SIGNUP, screenInfo.screenName);
		assertEquals("anna@example.com", screenInfo.bundle.getString("email"));
		assertEquals(ScreenName.NONE, ScreenInfo.CREATOR.createFromParcel(parcel).screenName);
		parcel.recycle();
	}
}
