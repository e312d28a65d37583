package com.obvonor.mobile;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/**
 * Host setting (robolectric.properties): Robolectric's web view takes a script that the app runs
 * with loadUrl("javascript:...") for the page's address, but on a device getUrl still answers the
 * page's, which HiWebView checks before it answers the page.
 */
@Implements(WebView.class)
public class DevicePageUrl extends ShadowWebView {

    private String page;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        if (!url.startsWith("javascript:")) {
            page = url;
        }
    }

    @Implementation
    @Override
    protected String getUrl() {
        return page;
    }
}
