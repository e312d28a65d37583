/* Plain stand-in for the Umeng share SDK (see com.umeng.socialize.controller.UMSocialService): a share target's app keys. */
package com.umeng.socialize.sso;

public abstract class UMSsoHandler {

    private final String appId;
    private final String appKey;

    protected UMSsoHandler(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    /** Nothing to register with: the share targets are not available here. */
    public void addToSocialSDK() {
    }
}
