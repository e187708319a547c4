/*
 * Hosts one fragment at a time in the content frame and keeps its own back stack of screens as a
 * list of ScreenInfo entries, each holding a screen name and a bundle. Events that fragments post
 * on the default EventBus arrive in onEventMainThread and pick the next screen. showScreen swaps
 * the fragment, records crntScreenName and pushes the entry through updateScreenStack. The list is
 * saved into the state bundle and rebuilt in onCreate, and onBackPressed pops it to return to the
 * previous screen. screenStackList must be set, by init or by a restore, before any showScreen
 * call.
 */
package com.elrinia.free;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.elrinia.free.context.SharedContext;
import com.elrinia.free.fragments.InstructionsScreenFragment;
import com.elrinia.free.fragments.MatchesScreenFragment;
import com.elrinia.free.fragments.SignupFragment;
import com.elrinia.free.fragments.WebViewScreenFragment;
import com.elrinia.free.pojos.EventFragToAct;
import com.elrinia.free.pojos.EventInstructionsToAct;
import com.elrinia.free.pojos.EventMatchesToAct;
import com.elrinia.free.pojos.EventSignupToAct;
import com.elrinia.free.pojos.Screen.ScreenName;
import com.elrinia.free.pojos.ScreenInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DispatcherActivity extends BaseActivity {
	/**
	 * Key under which the screen stack list is saved and restored.
	 */
	public final static String BUNDLE_SCREEN_INFO = "DISPATCHERACTIVITY.BUNDLE_SCREEN_INFO";

	/**
	 * Name of the screen now shown; it is NONE until the first showScreen, so showScreen never
	 * skips the first screen as already shown.
	 */
	protected ScreenName crntScreenName;
	private ArrayList<ScreenInfo> screenStackList;
	private EventBus defaultBus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		crntScreenName = ScreenName.NONE;
		defaultBus = EventBus.getDefault();
		// Registering here and unregistering in onDestroy ties event delivery to this activity's
		// life.
		defaultBus.register(this);
		SharedContext.getInstance(this);// initialize the instance
		// The image loader is a process-wide singleton, so it is set up only once even when the
		// activity is recreated.
		if (!ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

		crntScreenName = ScreenName.NONE;
		// initialize the activity
		if (savedInstanceState == null) { // no prev state, initialize
			init();
		} else { // config change
			// On a configuration change the stack saved in onSaveInstanceState comes back; an
			// empty or absent list starts over as on a fresh launch.
			screenStackList = savedInstanceState
					.getParcelableArrayList(BUNDLE_SCREEN_INFO);
			if (screenStackList == null || screenStackList.size() == 0) {
				init();
			} else {
				// The top entry is read and then popped, because showScreen pushes it again; a
				// restored [INSTRUCTIONS, MATCHES] becomes [INSTRUCTIONS], then [INSTRUCTIONS,
				// MATCHES] again with the matches fragment shown. crntScreenName is NONE here, so
				// showScreen does not skip it.
				ScreenInfo crntScreenInfo = getScreenInfo(false);
				getScreenInfo(true);
				showScreen(crntScreenInfo.screenName, crntScreenInfo.bundle);
			}
		}
	}

	@Override
	protected void onDestroy() {
		SharedContext.getInstance(getApplicationContext()).onDestroy();
		defaultBus.unregister(this);
		super.onDestroy();
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.layout_dispatcher;
	}

	@Override
	public void onBackPressed() {
		// A web view that can still go back handles the key itself, before the stack is touched.
		Fragment crntFragment = getCrntFragment();
		if (crntScreenName == ScreenName.WEBVIEW && validFragment(crntFragment)
				&& ((WebViewScreenFragment) crntFragment).goBack())
			return;

		// With one entry or none there is no previous screen, so the activity closes.
		if (screenStackList.size() < 2) {
			finish();
		} else {
			// Two pops take the current entry and then the one below it, which showScreen pushes
			// back; [A, B] becomes [A] with A shown. crntScreenName still names B, so the
			// same-screen check does not stop this.
			ScreenInfo crntScreenInfo = getScreenInfo(true);
			if (!validFragment(crntFragment) || crntScreenInfo == null) {
				finish();
			} else {
				// go to the prev state
				ScreenInfo prevScreenInfo = getScreenInfo(true);
				showScreen(prevScreenInfo.screenName, prevScreenInfo.bundle);
			}
		}
	}

	/** save the current activity state **/
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the stack so that onCreate can rebuild it after recreation.
		outState.putParcelableArrayList(BUNDLE_SCREEN_INFO, screenStackList);
		super.onSaveInstanceState(outState);
	}

	/** start with a fresh stack and show the first screen **/
	public void init() {
		screenStackList = new ArrayList<ScreenInfo>();
		// skipIntro chooses the first screen: the web view directly, or the instructions.
		if (SharedContext.getInstance(this).skipIntro())
			showScreen(ScreenName.WEBVIEW, null);
		else
			showScreen(ScreenName.INSTRUCTIONS, null);
	}

	/**
	 * Builds the fragment for screenName with the given bundle, or with an empty one when it is
	 * null, so a stack entry never holds a null bundle. Calling it with the current screen does
	 * nothing, not even a push.
	 */
	public void showScreen(ScreenName screenName, Bundle bundle) {
		// nothing to do if the screen is already shown
		if (screenName.getId() == crntScreenName.getId()) {
			return;
		}

		if (bundle == null) {
			bundle = new Bundle();
		}

		switch (screenName) {
		case INSTRUCTIONS:
			replaceFragment(InstructionsScreenFragment.newInstance(bundle));
			break;
		case WEBVIEW:
			replaceFragment(WebViewScreenFragment.newInstance(bundle));
		    break;		
		case MATCHES:
			replaceFragment(MatchesScreenFragment.newInstance(bundle));
			break;
		// NONE replaces no fragment but is still recorded and pushed below.
		case NONE:
			break;
		case SIGNUP:
			replaceFragment(SignupFragment.newInstance(bundle));		
			break;
		}

		// set current screen name
		crntScreenName = screenName;
		updateScreenStack(bundle, screenName);
	}

	/**
	 * EventBus delivers events on the main thread to a method of this name. The sender decides
	 * which subclass the event is cast to, so each sender must post its matching event type.
	 */
	public void onEventMainThread(EventFragToAct event) {
		switch (event.getSender()) {
		// Fragment: Instructions Screen
		case INSTRUCTIONS:
			EventInstructionsToAct eventInstr = (EventInstructionsToAct) event;
			switch (eventInstr.getAction()) {
			case LAST_INSTR:
				showScreen(ScreenName.MATCHES, null);
				break;
			}
			break;
			// Fragment: Matches Screen
		case MATCHES:
			EventMatchesToAct eventMatches = (EventMatchesToAct)event;
			switch(eventMatches.getAction()) {
			case LOGIN_SIGNUP_CLICKED:
				showScreen(ScreenName.SIGNUP, null);
				break;
			}
			break;
		case SIGNUP:
			EventSignupToAct eventSignup = (EventSignupToAct)event;
			switch (eventSignup.getAction()) {
			case CONTINUE:
				showScreen(ScreenName.WEBVIEW, null);
				break;
			}
			break;
		}
	}

	/**
	 * Applies the screen's title-bar and keep-screen-on settings to the window, then pushes the
	 * entry.
	 */
	public void updateScreenStack(Bundle bundle, ScreenName screenName) {
		// show or hide title bar accordingly
		if (screenName.hasTitleBar())
			getSupportActionBar().show();
		else
			getSupportActionBar().hide();

		if (screenName.keepScreenOn())
			getWindow().addFlags(
					android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else if (!screenName.keepScreenOn())
			getWindow().clearFlags(
					android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// A screen that clears the stack becomes its only entry, so pressing back on it closes the
		// activity instead of returning.
		if (screenName.clearStackOnAdd())
			screenStackList.clear();

		// add to the state
		screenStackList.add(new ScreenInfo(bundle, screenName));
	}

	public void replaceFragment(Fragment newFragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// The transaction is committed without being added to the fragment manager's back stack;
		// going back is handled through screenStackList instead.
		fragmentManager.beginTransaction()
				.replace(R.id.content_frame, newFragment).commit();
	}

	/**
	 * @param pop
	 *            remove the top entry from the stack (true) or only read it (false)
	 * @return the top screen info, or null if the stack is empty
	 */
	public ScreenInfo getScreenInfo(boolean pop) {
		if (screenStackList.isEmpty()) {
			return null;
		} else if (pop) {
			// The popped entry is built anew from the top element before that element is removed
			// from the list.
			ScreenInfo screenInfo = new ScreenInfo(screenStackList.get(screenStackList.size() - 1));
			screenStackList.remove(screenStackList.size() - 1);
			return screenInfo;
		}
		return screenStackList.get(screenStackList.size() - 1);
	}

	public Fragment getCrntFragment() {
		// Returns the fragment shown in the content frame, or null before any fragment is
		// attached.
		return getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	public boolean validFragment(Fragment fragment) {
		// A fragment counts only if it is attached and visible; otherwise onBackPressed closes the
		// activity.
		return (fragment != null && fragment.isVisible());
	}
}
