/* Plain stand-in for the Umeng share SDK (see com.umeng.socialize.controller.UMSocialService): what a share reported. */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
