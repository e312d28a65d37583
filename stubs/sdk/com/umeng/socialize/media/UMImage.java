/* Plain stand-in for the Umeng share SDK (see com.umeng.socialize.controller.UMSocialService): an image to share, by address. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
