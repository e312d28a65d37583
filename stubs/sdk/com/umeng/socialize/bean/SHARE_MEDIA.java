/* Plain stand-in for the Umeng share SDK (see com.umeng.socialize.controller.UMSocialService): the share targets. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    TENCENT, QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
