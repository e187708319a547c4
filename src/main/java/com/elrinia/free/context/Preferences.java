/*
 * Reads and writes a startup counter in shared preferences under a key taken from a string
 * resource. init must run with a context before either accessor, because both resolve the key and
 * storage through it.
 */
package com.elrinia.free.context;

import android.content.Context;

import com.elrinia.free.R;
import com.elrinia.free.utils.SharedPreferencesUtils;

public class Preferences {
    private Context appContext;

    public void init(Context appContext) {
        this.appContext = appContext;
    }

    public synchronized void setStartupCount(int startupCount) {
        SharedPreferencesUtils.setIntPreference(appContext.getResources().getString(R.string.KEY_STARTUP_COUNT), startupCount, appContext);
    }

    public synchronized Integer getStartupCount() {
        // The 0 passed here is the value used for a counter that has never been stored.
        return SharedPreferencesUtils.getIntPreference(appContext.getResources().getString(R.string.KEY_STARTUP_COUNT), 0, appContext);
    }

}
