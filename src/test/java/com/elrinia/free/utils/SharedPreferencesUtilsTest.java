/*
 * Round-trips each preference type through SharedPreferencesUtils. It also checks that a missing
 * key, a key holding another type, or a removed key gives back the caller's default.
 */
package com.elrinia.free.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilsTest {
	/**
	 * Robolectric gives each test a fresh application, so preferences written in one test don't
	 * carry into the next.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void storesAndReadsEachType() {
		SharedPreferencesUtils.setLongPreference("long", 7L, context);
		SharedPreferencesUtils.setIntPreference("int", 3, context);
		SharedPreferencesUtils.setBooleanPreference("boolean", true, context);
		SharedPreferencesUtils.setStringPreference("string", "value", context);
		assertEquals(Long.valueOf(7L), SharedPreferencesUtils.getLongPreference("long", 0L, context));
		assertEquals(Integer.valueOf(3), SharedPreferencesUtils.getIntPreference("int", 0, context));
		assertTrue(SharedPreferencesUtils.getBooleanPreference("boolean", false, context));
		assertEquals("value", SharedPreferencesUtils.getStringPreference("string", null, context));
	}

	@Test
	public void defaultForMissingKeyOtherTypeAndRemovedKey() {
		assertEquals(Integer.valueOf(5), SharedPreferencesUtils.getIntPreference("missing", 5, context));
		SharedPreferencesUtils.setStringPreference("string", "value", context);
		// A string stored under the key gives the default 5 instead of throwing; LoggingTest shows
		// that this case is logged as an error.
		assertEquals(Integer.valueOf(5), SharedPreferencesUtils.getIntPreference("string", 5, context));
		assertEquals("fallback", SharedPreferencesUtils.getStringPreference("missing", "fallback", context));
		SharedPreferencesUtils.setBooleanPreference("boolean", true, context);
		// After removal the read falls back to the default, false.
		SharedPreferencesUtils.removePreference("boolean", context);
		assertEquals(false, SharedPreferencesUtils.getBooleanPreference("boolean", false, context));
	}
}
