/*
 * Stand-in for lib_zxing (com.uuzuche.lib_zxing), which no registry serves: the screen density
 * its scanner views draw with.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    public static float density = 1f;

    public static void initDisplayOpinion(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }
}
