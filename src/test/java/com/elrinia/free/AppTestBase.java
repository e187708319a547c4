/*
 * Drives DispatcherActivity under Robolectric as a user would. start seeds the startup count and
 * launches. The click, swipe, back and recreate helpers idle the main looper afterwards so that
 * posted work runs. The toMatches, toSignup and toWebView helpers chain into deeper screens and
 * assert each arrival. close runs after every test, and a test may also call it before launching
 * again.
 */
package com.elrinia.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.elrinia.free.pojos.Screen.ScreenName;
import com.elrinia.free.utils.SharedPreferencesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts DispatcherActivity and walks its screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Set by launch and cleared by close; recreate swaps activity for the new instance the
	 * controller builds.
	 */
	protected ActivityController<DispatcherActivity> controller;
	protected DispatcherActivity activity;

	/** starts the app as the launcher does, after startupCount earlier starts */
	protected void start(int startupCount) {
		// Written before launch so the new activity sees this many earlier starts; start(3) opens
		// straight on the web view, which WebViewScreenTest relies on.
		SharedPreferencesUtils.setIntPreference(RuntimeEnvironment.getApplication()
				.getString(R.string.KEY_STARTUP_COUNT), startupCount, RuntimeEnvironment.getApplication());
		launch();
	}

	protected void launch() {
		controller = Robolectric.buildActivity(DispatcherActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void close() {
		// Guarded because a test that already called close leaves controller null for the @After
		// run.
		if (controller != null)
			controller.pause().stop().destroy();
		controller = null;
		// the next start initialises it again with its own application
		if (ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().destroy();
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T view(int id) {
		return (T) activity.findViewById(id);
	}

	protected void click(View view) {
		view.performClick();
		idle();
	}

	protected void recreate() {
		activity = controller.recreate().get();
		idle();
	}

	protected void back() {
		activity.onBackPressed();
		idle();
	}

	protected void swipeTo(int page) {
		((ViewPager) view(R.id.viewPager)).setCurrentItem(page);
		idle();
	}

	/** first start, through the intro pages to the matches */
	protected void toMatches() {
		start(0);
		// Page 2 is the last intro page, the only one whose continue button is visible.
		swipeTo(2);
		click(view(R.id.btnContinue));
		assertEquals(ScreenName.MATCHES, activity.crntScreenName);
	}

	protected void toSignup() {
		toMatches();
		// Row 0 of the list is the header that holds the login and signup buttons.
		click(((ListView) view(android.R.id.list)).getChildAt(0).findViewById(R.id.btnSignup));
		assertEquals(ScreenName.SIGNUP, activity.crntScreenName);
	}

	/** opens the birthday picker and returns it */
	protected DatePickerDialog openBirthdayPicker() {
		click(view(R.id.btnBorn));
		// The click shows a date dialog, and the latest dialog Robolectric recorded is that
		// picker.
		return (DatePickerDialog) ShadowDialog.getLatestDialog();
	}

	protected void pickBirthday(int year, int month, int day) {
		DatePickerDialog picker = openBirthdayPicker();
		picker.updateDate(year, month, day);
		click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	protected void toWebView() {
		toSignup();
		click(view(R.id.radioIdentityMan));
		click(view(R.id.radioSeekWomen));
		// The month is zero-based, so this is 14 March 1990, which the button shows as 3/14/1990.
		pickBirthday(1990, 2, 14);
		((EditText) view(R.id.editTextEmail)).setText("anna@example.com");
		((EditText) view(R.id.editTextPassword)).setText("secret");
		click(view(R.id.btnContinue));
		assertEquals(ScreenName.WEBVIEW, activity.crntScreenName);
	}
}
