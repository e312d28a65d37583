/*
 * Plain stand-in for the Meiqia customer-chat SDK (see com.meiqia.meiqiasdk.util.MQConfig): the
 * image loader the chat screens would draw pictures with; the app supplies one.
 */
package com.meiqia.meiqiasdk.imageloader;

import android.app.Activity;
import android.widget.ImageView;

public abstract class MQImageLoader {

    public abstract void displayImage(Activity activity, ImageView imageView, String path,
                                      int loadingResId, int failResId, int width, int height);
}
