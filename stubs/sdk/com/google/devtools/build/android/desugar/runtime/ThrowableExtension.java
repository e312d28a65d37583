/* Stand-in for the desugar runtime's ThrowableExtension, which the build tools add to an APK. */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
