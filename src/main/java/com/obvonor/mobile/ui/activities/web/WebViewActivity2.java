/*
 * Shows a single web page with a title bar and a loading overlay. intiView wires the WebView so
 * the overlay follows page start and finish, and any non-empty page title replaces the text in the
 * bar. intiData then sets the title passed in and loads the URL passed in. Back steps through the
 * page history before leaving the screen, and the WebView is destroyed with the activity.
 */
package com.obvonor.mobile.ui.activities.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.base.MyBaseActivity;

/**
 * A plain web page (agreements, privacy policy) for screens before login: no JS bridge, no
 * cookie, no menu. Extra webUrl is the page; extra webTitle, if given, is the title until the
 * page brings its own.
 */
public class WebViewActivity2 extends MyBaseActivity implements View.OnClickListener {

    private WebView webView;
    private TextView tvTitle;
    private View lyLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view2;
    }

    @Override
    protected void intiView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        lyLoading = findViewById(R.id.lyLoading);
        webView = (WebView) findViewById(R.id.web_view);
        findViewById(R.id.imgBack).setOnClickListener(this);
        // JavaScript is enabled, and no Java object is added to the page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each navigation, including links followed inside the page, shows the overlay
                // again until that page finishes.
                lyLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                lyLoading.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null or empty page title is ignored, so the title from the intent stays.
                if (title != null && !title.isEmpty()) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    @Override
    protected void intiData() {
        // The extra keys are WebViewActivity's constants, so this screen takes the same extras as
        // that one.
        String title = getIntent().getStringExtra(WebViewActivity.INTENT_PARAM_TITLE);
        if (title != null) {
            tvTitle.setText(title);
        }
        String url = getIntent().getStringExtra(WebViewActivity.INTENT_PARAM_URL);
        // With a null or empty URL nothing is loaded, and the page stays blank.
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView when the screen closes; nothing may use webView after this.
        webView.destroy();
        super.onDestroy();
    }
}
