/* Plain stand-in for the Umeng share SDK (see com.umeng.socialize.controller.UMSocialService). */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
