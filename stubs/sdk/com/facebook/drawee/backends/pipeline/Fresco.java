/*
 * Plain stand-in for Fresco's entry point. The registry's Fresco can't be used here: its POMs name
 * their AAR modules without a type, so Maven does not resolve them, and initialize() loads the
 * image pipeline's native libraries through SoLoader, which Robolectric's JVM does not have.
 * The app's images go through Glide and Universal Image Loader, which are real.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    public static void initialize(Context context) {
    }
}
