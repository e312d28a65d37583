/* Plain stand-in for the Umeng share SDK (see com.umeng.socialize.controller.UMSocialService): what is shared to one target. */
package com.umeng.socialize.media;

/**
 * Plain holder for one share's title, text, image and link.
 */
public abstract class BaseShareContent {

    private String title;
    private String shareContent;
    private UMImage shareImage;
    private String targetUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
