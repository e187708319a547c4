/*
 * Checks LogUtils, reading results back from Robolectric's log. Debug lines take the caller's
 * class and method as their tag, explicit tags pass through, and verbose is off. A preference read
 * of the wrong type is logged as an error together with its ClassCastException.
 */
package com.elrinia.free.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

/** LogUtils skips every caller whose class name holds "LogUtils", so this one is named apart. */
@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

	/**
	 * Returns the first log entry whose message is exactly this one, and fails the test if there
	 * is none.
	 */
	private static LogItem logged(String message) {
		for (LogItem item : ShadowLog.getLogs())
			if (message.equals(item.msg))
				return item;
		throw new AssertionError("not logged: " + message);
	}

	@Test
	public void logsThroughCrashlyticsWithTheCallersTag() {
		LogUtils.d("debugged");
		LogUtils.w("TAG", "warned");
		// The tag is the caller's simple class name and method name, joined by a dot.
		assertEquals("LoggingTest.logsThroughCrashlyticsWithTheCallersTag", logged("debugged").tag);
		assertEquals(Log.DEBUG, logged("debugged").type);
		assertEquals("TAG", logged("warned").tag);
		assertEquals(Log.WARN, logged("warned").type);
		assertFalse(LogUtils.loggable(Log.VERBOSE));

		// a preference of another type is logged as an error, with its exception
		SharedPreferencesUtils.setStringPreference("key", "text", RuntimeEnvironment.getApplication());
		SharedPreferencesUtils.getLongPreference("key", 0L, RuntimeEnvironment.getApplication());
		assertEquals("SharedPreferencesUtils.getLongPreference", logged("getLongPreference error").tag);
		assertEquals(Log.ERROR, logged("getLongPreference error").type);
		boolean recorded = false;
		// The exception is looked for in any entry, since the test doesn't tie it to a tag.
		for (LogItem item : ShadowLog.getLogs())
			recorded |= item.throwable instanceof ClassCastException;
		assertTrue(recorded);
	}
}
