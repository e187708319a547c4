/*
 * Sends tagged messages at info, warning, error and debug level to Crashlytics. Each level takes
 * either an explicit tag or one derived from the calling method. Every method checks loggable
 * against AppConstants.LOG_LEVEL and then the LOG_CRASHLYTICS switch. If either check fails the
 * message is dropped, because nothing goes to the Android log. Error calls also record the
 * Throwable.
 */
package com.elrinia.free.utils;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class LogUtils {

    // default log tag ; uses calling class name and method
    private static String getTag() {
        String callerTag = "<unknown>";

        // fetch the stack trace
        try {
            // Index 0 is getTag itself and index 1 is the LogUtils method that called it, so the
            // search starts at 2. It also skips any further frames whose class name contains
            // LogUtils.
            StackTraceElement ste[] = new Throwable().fillInStackTrace().getStackTrace();

            for (int i = 2; i < ste.length; i++) {
                if (!ste[i].getClassName().contains("LogUtils")) {

                    // truncate the class name
                    String className = ste[i].getClassName();
                    // Keeps only the text after the last dot, then after the last dollar, e.g.
                    // com.example.Outer$Inner becomes Inner. With no separator, lastIndexOf gives
                    // -1 and the whole name is kept.
                    className = className.substring(className.lastIndexOf('.') + 1);
                    className = className.substring(className.lastIndexOf('$') + 1);

                    callerTag = className + "." + ste[i].getMethodName();
                    break;
                }
            }
        } catch (Exception ex) {
            Log.e("LOGUTILS", "Invalid StackTrace", ex);
        }

        return callerTag;
    }

    /**
     * Android levels rise with severity (DEBUG 3, INFO 4, WARN 5, ERROR 6). With LOG_LEVEL at
     * DEBUG all four levels used here pass, while VERBOSE (2) would not.
     */
    public static boolean loggable(int level) {
        return AppConstants.LOG_LEVEL <= level;
    }

    public static void i(String tag, String message) {
        if (LogUtils.loggable(Log.INFO) && AppConstants.LOG_CRASHLYTICS)
            Crashlytics.log(Log.INFO, tag, message);
    }

    public static void i(String message) {
        if (LogUtils.loggable(Log.INFO) && AppConstants.LOG_CRASHLYTICS)
            Crashlytics.log(Log.INFO, getTag(), message);
    }

    public static void w(String tag, String message) {
        if (LogUtils.loggable(Log.WARN) && AppConstants.LOG_CRASHLYTICS)
            Crashlytics.log(Log.WARN, tag, message);
    }

    public static void w(String message) {
        if (LogUtils.loggable(Log.WARN) && AppConstants.LOG_CRASHLYTICS)
            Crashlytics.log(Log.WARN, getTag(), message);
    }

    public static void e(String tag, String message, Throwable tr) {
        if (LogUtils.loggable(Log.ERROR)) {
            if (AppConstants.LOG_CRASHLYTICS) {
                Crashlytics.log(Log.ERROR, tag, message);
                Crashlytics.logException(tr);
            }
        }
    }

    public static void e(String message, Throwable tr) {
        if (LogUtils.loggable(Log.ERROR)) {
            if (AppConstants.LOG_CRASHLYTICS) {
                Crashlytics.log(Log.ERROR, getTag(), message);
                Crashlytics.logException(tr);
            }
        }
    }

    public static void d(String tag, String message) {
        if (LogUtils.loggable(Log.DEBUG) && AppConstants.LOG_CRASHLYTICS)
            Crashlytics.log(Log.DEBUG, tag, message);
    }

    public static void d(String message) {
        if (LogUtils.loggable(Log.DEBUG) && AppConstants.LOG_CRASHLYTICS)
            Crashlytics.log(Log.DEBUG, getTag(), message);
    }

}
