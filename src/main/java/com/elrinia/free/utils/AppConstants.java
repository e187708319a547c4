package com.elrinia.free.utils;

import android.util.Log;

public class AppConstants {

    /*  Debugging  */
    public static final boolean LOG_CRASHLYTICS = true;  // use Fabric/Crashlytics to log to server
    /**
     * Messages below this level are dropped by LogUtils.loggable.
     */
    public static final int LOG_LEVEL = Log.DEBUG;   // minimum log level


    /* Timeouts */
    public static final long TIMEOUT_SPLASH = 3 * 1000;  // 3 sec


}
