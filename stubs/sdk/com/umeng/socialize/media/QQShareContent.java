/* Plain stand-in for the Umeng share SDK (see com.umeng.socialize.controller.UMSocialService). */
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
