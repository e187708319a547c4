/*
 * Keeps one process-wide instance that bundles the application context, a network checker and the
 * startup-count preferences. The first getInstance call creates the instance and its helpers, and
 * each later call points them at the newly given context. skipIntro reads the startup counter and
 * bumps it until it reaches 3.
 */
package com.elrinia.free.context;

import android.content.Context;

public class SharedContext {
    private static SharedContext sharedContext;
    private Context baseContext;
    private Internet internet;
    private Preferences preferences;

    private SharedContext() {

    }

    public static SharedContext getInstance(Context context) {
        if (sharedContext == null) {
            sharedContext = new SharedContext();
            sharedContext.initNew(context);
        } else {
            sharedContext.init(context);
        }
        return sharedContext;
    }

    public synchronized Preferences getPreferences() {
        return preferences;
    }

    public void init(Context context) {
        baseContext = context.getApplicationContext();
        internet.init(context);
        preferences.init(context);
    }

    /**
     * The helpers have to be created before init runs, because init dereferences them.
     */
    public void initNew(Context context) {
        internet = new Internet();
        preferences = new Preferences();
        init(context);
    }

    public boolean isInternetAvailable() {
        return internet.isConnected();
    }

    public void onDestroy() {
    }

    public boolean skipIntro() {
        boolean skip = false;
        final int crntCount = preferences.getStartupCount();
        // The first three calls find 0, 1 and 2, return false, and store the next value. From the
        // fourth call on, the stored 3 makes it return true without writing.
        if( crntCount == 3 ) {
            skip = true;
        } else {
            preferences.setStartupCount(crntCount + 1);
        }

        return skip;
    }
}
