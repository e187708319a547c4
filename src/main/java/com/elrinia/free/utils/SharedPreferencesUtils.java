/*
 * Reads and writes single values in the default SharedPreferences of the given Context, with one
 * static helper per value type plus a removal helper. Each helper catches any Exception and passes
 * it to LogUtils.e, so none of them throws. Getters fall back to the caller's default, and setters
 * or removal return without writing. Writes are committed with apply.
 */
package com.elrinia.free.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesUtils {

    /**
     * A stored value of another type makes getLong throw ClassCastException, and a null
     * defaultValue throws NullPointerException when unboxed. Both are caught, so the caller gets
     * defaultValue back, which is null in the second case.
     */
    public static Long getLongPreference(String sKey, Long defaultValue, Context context) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

            return pref.getLong(sKey, defaultValue);
        } catch (Exception ex) {
            LogUtils.e("getLongPreference error", ex);
            return defaultValue;
        }
    }

    /**
     * Same fallback as getLongPreference: a wrong stored type or a null default ends in the catch
     * and returns defaultValue.
     */
    public static Integer getIntPreference(String sKey, Integer defaultValue, Context context) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

            return pref.getInt(sKey, defaultValue);
        } catch (Exception ex) {
            LogUtils.e("getLongPreference error", ex);
            return defaultValue;
        }
    }

    public static boolean getBooleanPreference(String sKey, boolean defaultValue, Context context) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            return pref.getBoolean(sKey, defaultValue);
        } catch (Exception ex) {
            LogUtils.e("GetBooleanPreference error", ex);
            return defaultValue;
        }
    }

    /**
     * Unlike the boxed getters, a null sDefaultValue passes straight through, so an absent key
     * returns null without reaching the catch.
     */
    public static String getStringPreference(String sKey, String sDefaultValue, Context context) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

            return pref.getString(sKey, sDefaultValue);
        } catch (Exception ex) {
            LogUtils.e("GetStringPreference error: ", ex);
            return sDefaultValue;
        }
    }

    /**
     * A null sValue fails on unboxing inside the try, so nothing is written and the error is only
     * logged.
     */
    public static void setLongPreference(String sKey, Long sValue, Context context) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor appSharedPrefs = pref.edit();

            appSharedPrefs.putLong(sKey, sValue);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background. A read right after it sees the new value, but a disk failure is not
            // reported here.
            appSharedPrefs.apply();
        } catch (Exception ex) {
            LogUtils.e("setLongPreference error: ", ex);
        }
    }

    public static void setIntPreference(String sKey, Integer sValue, Context context) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor appSharedPrefs = pref.edit();

            appSharedPrefs.putInt(sKey, sValue);
            appSharedPrefs.apply();
        } catch (Exception ex) {
            LogUtils.e("setLongPreference error: ", ex);
        }

    }

    /**
     * Under the SharedPreferences contract, putting a null sValue removes the key instead of
     * storing null.
     */
    public static void setStringPreference(String sKey, String sValue, Context context) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor appSharedPrefs = pref.edit();

            appSharedPrefs.putString(sKey, sValue);
            appSharedPrefs.apply();
        } catch (Exception ex) {
            LogUtils.e("SetStringPreference error: ", ex);
        }
    }

    /**
     * A null bValue fails on unboxing, just as in the other boxed setters.
     */
    public static void setBooleanPreference(String sKey, Boolean bValue, Context context) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor appSharedPrefs = pref.edit();

            appSharedPrefs.putBoolean(sKey, bValue);
            appSharedPrefs.apply();
        } catch (Exception ex) {
            LogUtils.e("SetBooleanPreference error: ", ex);
        }
    }

    /**
     * Removing a key that was never stored is not an error, since apply then has nothing to
     * change.
     */
    public static void removePreference(String keyName, Context context) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor prefEditor = pref.edit();

            prefEditor.remove(keyName);
            prefEditor.apply();
        } catch (Exception ex) {
            LogUtils.e("removePreference error: ", ex);
        }
    }
}
