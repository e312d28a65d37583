package com.obvonor.mobile.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppInfo {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The Android release the device runs, e.g. "7.1.1". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The maker's brand of the device. */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
