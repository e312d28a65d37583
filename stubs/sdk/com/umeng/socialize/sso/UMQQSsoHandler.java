/* Plain stand-in for the Umeng share SDK (see com.umeng.socialize.controller.UMSocialService). */
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(appId, appKey);
    }
}
