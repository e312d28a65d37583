/*
 * Plain stand-in for the Meiqia customer-chat SDK (see com.meiqia.meiqiasdk.util.MQConfig): keeps
 * the image loader the app hands over and draws pictures with it.
 */
package com.meiqia.meiqiasdk.imageloader;

import android.app.Activity;
import android.widget.ImageView;

public class MQImage {

    private static MQImageLoader imageLoader;

    public static void setImageLoader(MQImageLoader loader) {
        imageLoader = loader;
    }

    public static void displayImage(Activity activity, ImageView imageView, String path,
                                    int loadingResId, int failResId, int width, int height) {
        if (imageLoader != null) {
            imageLoader.displayImage(activity, imageView, path, loadingResId, failResId, width, height);
        }
    }
}
