/*
 * Passes the version-name lookup straight through to AppInfo.getVersionName.
 */
package com.obvonor.mobile.utils;

import android.content.Context;

public class MUtils {

    public static String getAppVersionName(Context context) {
        return AppInfo.getVersionName(context);
    }
}
