package com.obvonor.mobile.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the card scanner saves its photo; the recognizer reads it back from there.
 */
public class FileUtil {

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
