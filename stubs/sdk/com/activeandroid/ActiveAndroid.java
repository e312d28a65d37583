/*
 * Plain stand-in for the ActiveAndroid ORM, which no registry serves: the app declares no models,
 * so there is no database to open or close.
 */
package com.activeandroid;

import android.content.Context;

public class ActiveAndroid {

    public static void initialize(Context context) {
    }

    public static void dispose() {
    }
}
