/*
 * Validates an email by whole-string match against Android's Patterns.EMAIL_ADDRESS.
 */
package com.elrinia.free.utils;

import android.util.Patterns;

public class GeneralUtilities {

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
