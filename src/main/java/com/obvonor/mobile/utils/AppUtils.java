package com.obvonor.mobile.utils;

import com.obvonor.mobile.app.Preferences;

public class AppUtils {

    /** The token stored while nobody is logged in. */
    public static final String DEFAULT_ACCESS_TOKEN = "";

    public static boolean IsValidAccessToken() {
        String token = Preferences.getAccessToken();
        return token != null && !token.trim().isEmpty() && !DEFAULT_ACCESS_TOKEN.equals(token);
    }
}
