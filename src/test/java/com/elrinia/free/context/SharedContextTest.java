/*
 * Checks that SharedContext.isInternetAvailable follows the device's active network. It must give
 * true when that network is connected, and false when it is disconnected or when there is none.
 */
package com.elrinia.free.context;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elrinia.free.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class SharedContextTest extends AppTestBase {

	@Test
	public void internetFollowsTheDevicesConnectivity() {
		start(0);
		SharedContext sharedContext = SharedContext.getInstance(activity);
		ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Robolectric's connectivity shadow swaps the active network between calls, so each
		// assertion shows the value is read anew each time.
		shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(sharedContext.isInternetAvailable());
		// A network that is present but disconnected counts as unavailable.
		shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(sharedContext.isInternetAvailable());
		// No active network at all also gives false rather than an error.
		shadowOf(connectivityManager).setActiveNetworkInfo(null);
		assertFalse(sharedContext.isInternetAvailable());
	}
}
