/*
 * Checks the matches screen: the action bar is shown, and row 0 is a header. Each of the eight
 * profile rows matches an asset file under profiles and receives an image. Both header buttons
 * open the signup form.
 */
package com.elrinia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrinia.free.pojos.Screen.ScreenName;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class MatchesScreenTest extends AppTestBase {

	@Test
	public void headerThenEightProfilesWithImages() throws Exception {
		toMatches();
		assertTrue(activity.getSupportActionBar().isShowing());
		ListView list = view(android.R.id.list);
		ListAdapter adapter = list.getAdapter();
		// One header row plus eight profiles.
		assertEquals(9, adapter.getCount());
		Set<String> profiles = new HashSet<String>(Arrays.asList(activity.getAssets().list("profiles")));
		for (int position = 1; position < 9; position++) {
			View row = adapter.getView(position, null, list);
			String name = ((TextView) row.findViewById(R.id.textViewName)).getText().toString();
			String age = ((TextView) row.findViewById(R.id.textViewAge)).getText().toString();
			assertTrue(age, age.matches(" · \\d+ years"));
			// Each row must match its own file named age-name.jpg; for example, age " · 25 years"
			// with name Lee needs 25-Lee.jpg. Removing the file keeps two rows from claiming the
			// same one.
			assertTrue(profiles.remove(age.replaceAll("\\D", "") + "-" + name + ".jpg"));
			ImageView image = row.findViewById(R.id.imageViewProfile);
			// Polls up to 500 times at 10 ms, about five seconds, idling the looper each time so a
			// finished load can set the drawable.
			for (int wait = 0; wait < 500 && image.getDrawable() == null; wait++) {
				Thread.sleep(10);
				idle();
			}
			assertNotNull(name, image.getDrawable());
		}
	}

	@Test
	public void loginAndSignupOpenTheSignupForm() {
		for (int button : new int[] { R.id.btnLogin, R.id.btnSignup }) {
			toMatches();
			click(((ListView) view(android.R.id.list)).getChildAt(0).findViewById(button));
			assertEquals(ScreenName.SIGNUP, activity.crntScreenName);
			// Closed here so that the next button's toMatches starts a fresh activity.
			close();
		}
	}
}
