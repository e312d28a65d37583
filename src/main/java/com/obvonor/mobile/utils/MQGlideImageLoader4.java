/*
 * A single override maps the Meiqia loader's arguments onto a Glide 4 request.
 */
package com.obvonor.mobile.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meiqia.meiqiasdk.imageloader.MQImageLoader;

/**
 * Lets the Meiqia chat screens load their pictures with Glide 4.
 */
public class MQGlideImageLoader4 extends MQImageLoader {

    @Override
    public void displayImage(Activity activity, ImageView imageView, String path, int loadingResId,
                             int failResId, int width, int height) {
        // The loading and fail resources become Glide's placeholder and error images, and the
        // image is decoded at width by height.
        Glide.with(activity)
                .load(path)
                .apply(new RequestOptions().placeholder(loadingResId).error(failResId).override(width, height))
                .into(imageView);
    }
}
