/*
 * Adds a millisecond timestamp parameter to a URL, then a sign parameter: the lowercase hex MD5 of
 * the URL-decoded query string followed by the app key.
 */
package com.obvonor.mobile.utils;

import android.content.Context;

import com.obvonor.mobile.app.AppConfigManager;
import com.obvonor.mobile.app.Preferences;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Signs request URLs: appends a timestamp and sign = MD5(decoded query with the timestamp +
 * the app key), which the backend checks.
 */
public class MD5Util {

    /**
     * Read from the current environment's config on the first call and kept for the life of the
     * process.
     */
    private static String appKey;

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String setUrl(Context context, String url) {
        if (appKey == null) {
            appKey = AppConfigManager.getAppConfigByEnviorment(context, Preferences.getEnv()).RestfuAppKey.trim();
        }
        // Example: a/b?x=1 becomes a/b?x=1&timestamp=T, and only the part after the first ? is
        // signed, not the host or path.
        String signed = url + (url.contains("?") ? "&" : "?") + "timestamp=" + System.currentTimeMillis();
        String query = signed.substring(signed.indexOf('?') + 1);
        String decoded;
        try {
            decoded = URLDecoder.decode(query, "UTF-8");
        } catch (Exception e) {
            decoded = query;
        }
        return signed + "&sign=" + md5(decoded + appKey);
    }
}
