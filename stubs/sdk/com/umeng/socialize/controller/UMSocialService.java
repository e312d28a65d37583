/*
 * Plain stand-in for the old Umeng social share SDK, whose share targets (WeChat, QQ, Weibo)
 * can't be had here: it keeps the contents to share, one per target, and its share panel shows the
 * title, text and link of the first, shares nothing and says so.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {

    private final String descriptor;
    private final SocializeConfig config = new SocializeConfig();
    private final List<BaseShareContent> contents = new ArrayList<>();

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent content) {
        contents.removeIf(old -> old.getClass() == content.getClass());
        contents.add(content);
    }

    public void openShare(Activity activity, boolean forceFloat) {
        BaseShareContent content = contents.get(0);
        new AlertDialog.Builder(activity).setTitle("分享服务不可用")
                .setMessage(content.getTitle() + "\n" + content.getShareContent() + "\n" + content.getTargetUrl())
                .setPositiveButton("确定", null).show();
    }

    /** As openShare(activity, false); the listener hears the start and no completion. */
    public void openShare(Activity activity, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        openShare(activity, false);
    }
}
