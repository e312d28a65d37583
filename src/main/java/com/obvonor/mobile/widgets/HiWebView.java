/*
 * Sends two kinds of events to one OnWebViewEvent listener: calls that page scripts make on the
 * Native object, and title and file-chooser callbacks from the web view. Script calls arrive off
 * the main thread. JsBridge therefore queues each one through mainHandler as an EventCall and, on
 * the main thread, drops it unless the page then shown starts with the configured RestfulServer
 * address. Titles go through the same queue without that page check. File choosers go straight to
 * the listener, or are refused. Every queued event reads the listener when it runs.
 */
package com.obvonor.mobile.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obvonor.mobile.app.HiApplication;

/**
 * The app's web view. The app's own pages reach the app through the JavaScript object
 * {@link #JS_NAME} (window.Native), whose methods carry the names of OnWebViewEvent, e.g.
 * Native.onLogin('callback', 'param') or Native.webUniversalPay(). Its WebChromeClient hands on
 * page titles and the file chooser. All events reach the listener on the main thread.
 */
public class HiWebView extends WebView {

    /**
     * Pages use this name for the bridge object; changing it changes window.Native for every page
     * script.
     */
    public static final String JS_NAME = "Native";

    public interface OnWebViewEvent {
        void onSetTitle(String title);

        void onOpenPage(String url);

        void onLogin(String url, String param);

        void onRegister(String url, String param);

        void showLoading();

        void hiddenLoading();

        void updateState(String json);

        void clearLogin();

        void wxPayOrder(String param, String callbakFun);

        void payOrder(String param, String callbakFun);

        void goHome(int tabIndex);

        void share(String param);

        void onOpenFile(ValueCallback<Uri> uploadMessage);

        void onCameraCall(String phone, String type);

        void onScan(String data);

        void onOpenFile1(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

        void webUniversalPay();

        void onFindProductByCoupon(String url);

        void isShowMQ(String url);

        void closeMQ();

        void onRightTitle(String data);

        void onRightUrl(String data);

        void webUnionPay();
    }

    /**
     * Bound to the main looper, so queued events run on the main thread whatever thread posts
     * them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnWebViewEvent onWebViewEvent;

    public HiWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public HiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        // Scripts must run for pages to reach the bridge; DOM storage and file access are switched
        // on for pages as well.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // Registered once per view, in the constructor, so the first page loaded already sees the
        // object.
        addJavascriptInterface(new JsBridge(), JS_NAME);
        setWebChromeClient(new ChromeClient());
    }

    /**
     * Setting null makes queued events do nothing and makes the file choosers refuse.
     */
    public void setOnWebViewEvent(OnWebViewEvent onWebViewEvent) {
        this.onWebViewEvent = onWebViewEvent;
    }

    /** Runs an event on the main thread, if a listener is set by then. */
    private void post(final EventCall call) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is checked when the event runs, so events queued while none is set
                // are lost, not kept.
                if (onWebViewEvent != null) {
                    call.on(onWebViewEvent);
                }
            }
        });
    }

    /**
     * Represents one deferred call on the listener, so the null check and the move to the main
     * thread live only in post.
     */
    private interface EventCall {
        void on(OnWebViewEvent event);
    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, final String title) {
            super.onReceivedTitle(view, title);
            // The URL is read here, on the callback's thread, and goes to isShowMQ with the title.
            // No isShowMQ call is made while the view has no URL.
            final String url = view.getUrl();
            post(event -> {
                event.onSetTitle(title);
                if (url != null) {
                    event.isShowMQ(url);
                }
            });
        }

        // Called by the web view on Android before 5.0 (not part of the public API).
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            if (onWebViewEvent != null) {
                onWebViewEvent.onOpenFile(uploadMsg);
            } else {
                // Answering null ends the page's pending file request when no listener can handle
                // it.
                uploadMsg.onReceiveValue(null);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning false makes the web view cancel the request itself. Returning true hands
            // filePathCallback to the listener, which then has to answer it.
            if (onWebViewEvent == null) {
                return false;
            }
            onWebViewEvent.onOpenFile1(filePathCallback, fileChooserParams);
            return true;
        }
    }

    /**
     * The methods pages call on window.Native; they run on the web view's own thread. Only the
     * app's own pages (those under RestfulServer) are answered; other pages' calls are dropped.
     */
    private class JsBridge {

        /**
         * Wraps the outer post: the listener check stays there, and this adds the page check. Both
         * run on the main thread, where getUrl has to be called.
         */
        private void post(final EventCall call) {
            HiWebView.this.post(event -> {
                String page = getUrl();
                HiApplication app = (HiApplication) getContext().getApplicationContext();
                // The URL is the page shown when the event runs, and events that come while the
                // view has no URL are dropped.
                if (page != null && page.startsWith(app.getAppConfig().RestfulServer)) {
                    call.on(event);
                }
            });
        }

        @JavascriptInterface
        public void onSetTitle(String title) {
            // Each bridge method only queues the OnWebViewEvent method of the same name with the
            // same arguments.
            post(event -> event.onSetTitle(title));
        }

        @JavascriptInterface
        public void onOpenPage(String url) {
            post(event -> event.onOpenPage(url));
        }

        @JavascriptInterface
        public void onLogin(String url, String param) {
            post(event -> event.onLogin(url, param));
        }

        @JavascriptInterface
        public void onRegister(String url, String param) {
            post(event -> event.onRegister(url, param));
        }

        @JavascriptInterface
        public void showLoading() {
            post(OnWebViewEvent::showLoading);
        }

        @JavascriptInterface
        public void hiddenLoading() {
            post(OnWebViewEvent::hiddenLoading);
        }

        @JavascriptInterface
        public void updateState(String json) {
            post(event -> event.updateState(json));
        }

        @JavascriptInterface
        public void clearLogin() {
            post(OnWebViewEvent::clearLogin);
        }

        @JavascriptInterface
        public void wxPayOrder(String param, String callbakFun) {
            post(event -> event.wxPayOrder(param, callbakFun));
        }

        @JavascriptInterface
        public void payOrder(String param, String callbakFun) {
            post(event -> event.payOrder(param, callbakFun));
        }

        @JavascriptInterface
        public void goHome(int tabIndex) {
            post(event -> event.goHome(tabIndex));
        }

        @JavascriptInterface
        public void share(String param) {
            post(event -> event.share(param));
        }

        @JavascriptInterface
        public void onCameraCall(String phone, String type) {
            post(event -> event.onCameraCall(phone, type));
        }

        @JavascriptInterface
        public void onScan(String data) {
            post(event -> event.onScan(data));
        }

        @JavascriptInterface
        public void webUniversalPay() {
            post(OnWebViewEvent::webUniversalPay);
        }

        @JavascriptInterface
        public void onFindProductByCoupon(String url) {
            post(event -> event.onFindProductByCoupon(url));
        }

        @JavascriptInterface
        public void isShowMQ(String url) {
            post(event -> event.isShowMQ(url));
        }

        @JavascriptInterface
        public void closeMQ() {
            post(OnWebViewEvent::closeMQ);
        }

        @JavascriptInterface
        public void onRightTitle(String data) {
            post(event -> event.onRightTitle(data));
        }

        @JavascriptInterface
        public void onRightUrl(String data) {
            post(event -> event.onRightUrl(data));
        }

        @JavascriptInterface
        public void webUnionPay() {
            post(OnWebViewEvent::webUnionPay);
        }
    }
}
