/*
 * Routes the replies of one HttpUtil to three overridable methods, each given the request code so
 * a screen with several requests can tell them apart. The methods do nothing here, so a screen
 * overrides the ones it needs, and replies with no override are dropped.
 */
package com.obvonor.mobile.ui.comm;

import android.os.Bundle;

import com.obvonor.mobile.utils.HttpUtil;

import de.greenrobot.event.EventBus;

/**
 * A BaseActivityWithMenu with an HttpUtil whose replies come to onHttpSuccess, onHttpTimeout and
 * onHttpFailed, told apart by request code.
 */
public class BaseActivityWithMenuAndNet extends BaseActivityWithMenu {

    protected HttpUtil http;
    protected EventBus eventBus = EventBus.getDefault();
    public int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Built before super.onCreate, so http and screenWidth are ready when the subclass's
        // setContentView runs initViews() and initData().
        http = new HttpUtil(this, new HttpUtil.HttpEventListener() {
            @Override
            public void OnTimeOut(int requestCode) {
                onHttpTimeout(requestCode);
            }

            @Override
            public void OnSuccess(int requestCode, String result) {
                onHttpSuccess(requestCode, result);
            }

            @Override
            public void OnError(int requestCode, int errorCode, String message) {
                onHttpFailed(requestCode, errorCode, message);
            }
        });
        super.onCreate(savedInstanceState);
    }

    protected void onHttpSuccess(int requestCode, String content) {
    }

    protected void onHttpTimeout(int requestCode) {
    }

    protected void onHttpFailed(int requestCode, int statusCode, String content) {
    }
}
