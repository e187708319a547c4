package com.elrinia.free;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: the host's part of a start. Robolectric stands in for the device; this starts
 * DispatcherActivity from the launcher's intent and prints which screen is showing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	public static void main(String[] args) {
		// Exit code is 0 only when launch passed, so a calling script can tell a failed start.
		System.exit(JUnitCore.runClasses(AppLauncher.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() {
		// Uses the launcher's own intent, so the activity starts as a home-screen tap starts it.
		Intent launchIntent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// setup runs create, start, resume and visible, as a real start does.
		DispatcherActivity activity = Robolectric
				.buildActivity(DispatcherActivity.class, launchIntent).setup().get();
		System.out.println("Showing screen " + activity.crntScreenName + ": "
				+ activity.getCrntFragment().getClass().getSimpleName());
	}
}
