package com.obvonor.mobile;

import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The start's web view (StartApp): Robolectric's web view loads no page and runs no script. As a
 * device's web view, each address the app loads is fetched with the view's cookies, its address
 * and text (tags dropped) are printed, its title is the page's, and the view's clients are told
 * (page started, title, page finished). Each script the app runs in a page is printed. The one
 * page function the app calls to finish a payment is stood in for: NativeSetPassword(p) puts the
 * trade password into the order page's form, which posts it to the page's own address.
 */
@Implements(WebView.class)
public class DeviceWebView extends ShadowWebView {

    private static final OkHttpClient PAGES = new OkHttpClient();

    @RealObject
    private WebView web;
    private String title;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        if (url.startsWith("javascript:")) {
            script(url);
            return;
        }
        super.loadUrl(url, headers);
        pushEntryToHistory(url);
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        open(url, request);
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        script(script);
    }

    @Implementation
    @Override
    protected String getTitle() {
        return title;
    }

    @Implementation
    @Override
    protected void reload() {
        super.reload();
        if (getOriginalUrl() != null) {
            open(getOriginalUrl(), new Request.Builder().url(getOriginalUrl()));
        }
    }

    @Implementation
    @Override
    protected void goBack() {
        if (canGoBack()) {
            super.goBack();
            open(getOriginalUrl(), new Request.Builder().url(getOriginalUrl()));
        }
    }

    private void script(String script) {
        script = script.replaceFirst("^javascript:", "");
        System.out.println("[start]   the app runs in the page: " + script);
        Matcher password = Pattern.compile("NativeSetPassword\\('(\\d*)'\\)").matcher(script);
        if (password.matches() && getOriginalUrl() != null) {
            pushEntryToHistory(getOriginalUrl());
            open(getOriginalUrl(), new Request.Builder().url(getOriginalUrl())
                    .post(new FormBody.Builder().add("tradePassword", password.group(1)).build()));
        }
    }

    /** Loads the page from the address, prints it, and tells the view's clients once it shows. */
    private void open(String url, Request.Builder request) {
        String html = "";
        if (url.startsWith("http")) {
            String cookie = CookieManager.getInstance().getCookie(url);
            if (cookie != null) {
                request.header("Cookie", cookie);
            }
            request.header("User-Agent", web.getSettings().getUserAgentString());
            try (Response reply = PAGES.newCall(request.build()).execute()) {
                html = reply.body().string();
            } catch (IOException e) {
                html = e.toString();
            }
        }
        Matcher name = Pattern.compile("(?is)<title[^>]*>(.*?)</title>").matcher(html);
        title = name.find() ? name.group(1).trim() : url;
        System.out.println("[start]   page " + url + ": "
                + html.replaceAll("(?is)<(title|script|style)\\b[^>]*>.*?</\\1>|<[^>]*>", " ").replaceAll("\\s+", " ").trim());
        new Handler(Looper.getMainLooper()).post(() -> {
            WebViewClient client = getWebViewClient();
            WebChromeClient chrome = getWebChromeClient();
            if (client != null) {
                client.onPageStarted(web, url, null);
            }
            if (chrome != null) {
                chrome.onReceivedTitle(web, title);
            }
            if (client != null) {
                client.onPageFinished(web, url);
            }
        });
    }
}
