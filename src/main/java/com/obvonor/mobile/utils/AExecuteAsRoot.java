package com.obvonor.mobile.utils;

import java.io.File;

/**
 * Tells whether the device is rooted, i.e. whether an su binary lies in one of the usual places.
 */
public class AExecuteAsRoot {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sbin/su", "/vendor/bin/su", "/su/bin/su"};

    public static boolean isRootSystem() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
