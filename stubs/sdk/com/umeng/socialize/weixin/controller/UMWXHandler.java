/* Plain stand-in for the Umeng share SDK (see com.umeng.socialize.controller.UMSocialService): WeChat, or with setToCircle its Moments. */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(appId, appSecret);
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }
}
