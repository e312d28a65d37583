package com.obvonor.mobile.ui.activities;

import android.content.Context;
import android.net.Uri;

import com.obvonor.mobile.utils.GetPathFromUri4kitkat;

/**
 * The file path of an image picked from the album.
 */
public class ImageUtil {

    public static String getImageAbsolutePath(Context context, Uri uri) {
        return GetPathFromUri4kitkat.getPath(context, uri);
    }
}
