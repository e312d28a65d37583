/* Plain stand-in for the Umeng share SDK (see com.umeng.socialize.controller.UMSocialService). */
package com.umeng.socialize.controller;

public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService(descriptor);
    }
}
