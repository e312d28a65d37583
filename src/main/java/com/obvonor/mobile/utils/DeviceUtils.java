package com.obvonor.mobile.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Identifies the device to the backend.
 */
public class DeviceUtils {

    /** The device's Android id, or its OpenUDID when there is none. */
    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        OpenUDID_manager.sync(context);
        return OpenUDID_manager.isInitialized() ? OpenUDID_manager.getOpenUDID() : "";
    }
}
