/*
 * Loads a product page into WebViewActivity, fires bridge events at it through the inherited js
 * helper, and checks how the app reacts. Depending on the event, that reaction is a view change, a
 * started intent, a toast, a stored Preferences value or javascript loaded back into the page.
 * Results of started screens are fed back with receiveResult. Callbacks to the page are read
 * through lastLoaded in the form javascript:name(code,...).
 */
package com.obvonor.mobile.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.entities.UserInfoVo;
import com.obvonor.mobile.ui.activities.MainActivity;
import com.obvonor.mobile.ui.activities.SearchProductActivity;
import com.obvonor.mobile.ui.activities.user.OpenUnionPayActivity;
import com.obvonor.mobile.ui.activities.user.UserLoginActivity;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;

import org.junit.Test;

import java.io.File;
import java.net.URLEncoder;

/** The events a page sends through window.Native and what WebViewActivity does with each. */
public class WebBridgeTest extends WebTest {

    /**
     * Product 301's page, loaded by every test as its starting point.
     */
    private static final String PAGE = BASE + "ProductDetails?productId=301";

    @Test
    public void pageSetsTitleOpensPagesAndItsRightButton() throws Exception {
        WebViewActivity page = page(PAGE);
        // onSetTitle copies its argument into the native title bar.
        js(page, "onSetTitle", "有机大米 5kg");
        assertEquals("有机大米 5kg", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());

        // onOpenPage starts another WebViewActivity with the URL as its webUrl.
        js(page, "onOpenPage", BASE + "AppShop/ProductReview.aspx?productId=301");
        Intent next = nextStarted(page);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BASE + "AppShop/ProductReview.aspx?productId=301", next.getStringExtra("webUrl"));

        // The right button's title and URL arrive as separate events; clicking it opens the stored
        // URL.
        js(page, "onRightTitle", "查看拼团");
        js(page, "onRightUrl", BASE + "appshop/FightGroupActivityDetails.aspx?fightGroupActivityId=51");
        click(page, R.id.right_tv);
        assertEquals(BASE + "appshop/FightGroupActivityDetails.aspx?fightGroupActivityId=51", nextStarted(page).getStringExtra("webUrl"));

        // The loading overlay follows showLoading and hiddenLoading. The check after hiding
        // accepts either GONE or INVISIBLE.
        js(page, "showLoading");
        assertEquals(View.VISIBLE, page.findViewById(R.id.lyLoading).getVisibility());
        js(page, "hiddenLoading");
        assertTrue(page.findViewById(R.id.lyLoading).getVisibility() != View.VISIBLE);
    }

    @Test
    public void loginAndRegisterSendTheirResultBackToThePage() throws Exception {
        WebViewActivity page = page(PAGE);
        // onLogin names loginBack as the page function to call when the login screen returns.
        js(page, "onLogin", "loginBack", "");
        Intent login = nextStarted(page);
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        // Logging in before the result arrives lets the app pass demo's session token back.
        UserInfoVo member = loginAs("demo");
        shadowOf(page).receiveResult(login, Activity.RESULT_OK, null);
        // A successful login calls loginBack(0,'token').
        assertEquals("javascript:loginBack(0,'" + member.SessionToken + "');", lastLoaded(page));

        js(page, "onRegister", "registerBack", "");
        Intent register = nextStarted(page);
        // Registration is started with open_type 1.
        assertEquals(1, register.getIntExtra("open_type", 0));
        shadowOf(page).receiveResult(register, Activity.RESULT_CANCELED, null);
        // A cancelled result calls back with -1 and an empty token.
        assertEquals("javascript:registerBack(-1,'');", lastLoaded(page));
    }

    @Test
    public void pageLoginIsStoredAndPageLogoutForgotten() throws Exception {
        WebViewActivity page = page(PAGE);
        // updateState takes member JSON, stores its SessionToken as the access token along with
        // the member info, and toasts success.
        js(page, "updateState", "{\"UID\":\"10001\",\"AccountName\":\"demo\",\"SessionToken\":\"web-token\",\"IsActive\":true}");
        assertEquals("登录成功", toast());
        assertEquals("web-token", Preferences.getAccessToken());
        assertEquals("demo", Preferences.getMemberinfo().AccountName);

        js(page, "clearLogin");
        // clearLogin leaves an empty token, not null, and no member info.
        assertEquals("", Preferences.getAccessToken());
        assertNull(Preferences.getMemberinfo());
    }

    @Test
    public void balancePayHandsTheTradePasswordToThePage() throws Exception {
        loginAs("demo");
        WebViewActivity page = page(PAGE);
        // This is the same password handover that the group payments rely on.
        js(page, "webUniversalPay");
        typeTradePassword("123456");
        waitFor(() -> "javascript:NativeSetPassword('123456')".equals(shadowOf(webView(page)).getLastEvaluatedJavascript()));
    }

    @Test
    public void weChatAndAlipayAnswerUnpaid() throws Exception {
        WebViewActivity page = page(PAGE);
        String param = "{\"partnerId\":\"p\",\"prepayId\":\"wx1\",\"nonceStr\":\"n\",\"timeStamp\":\"1\",\"sign\":\"S\"}";
        // A complete WeChat parameter set, URL-encoded. With WeChat not installed the callback
        // still receives 0.
        js(page, "wxPayOrder", URLEncoder.encode(param, "UTF-8"), "payBack");
        assertEquals("没有安装微信", toast());
        assertEquals("javascript:payBack(0)", lastLoaded(page));

        js(page, "wxPayOrder", URLEncoder.encode("{\"partnerId\":\"p\"}", "UTF-8"), "wxBack");
        // A set holding only partnerId is rejected as incomplete, also calling back with 0.
        assertEquals("参数不全", toast());
        assertEquals("javascript:wxBack(0)", lastLoaded(page));

        js(page, "payOrder", "out_trade_no=\"1\"&total_fee=\"49.90\"", "aliBack");
        // The Alipay result arrives asynchronously, so the callback is awaited; the toast carries
        // the cancellation reason.
        waitFor(() -> "javascript:aliBack(0)".equals(lastLoaded(page)));
        assertEquals("支付失败:用户取消", toast());
    }

    @Test
    public void shareOpensTheShareServiceWithThePagesLink() throws Exception {
        WebViewActivity page = page(PAGE);
        String param = "{\"title\":\"有机大米\",\"content\":\"\",\"url\":\"" + PAGE + "\",\"image\":\"\"}";
        js(page, "share", URLEncoder.encode(param, "UTF-8"));
        // With empty content, the share text joins the title, a default line and the URL with
        // newlines.
        assertEquals("有机大米\n我在用这个App，快来看看吧\n" + PAGE, sharePanel());
        assertEquals(PAGE, sharedUrl(page));
    }

    @Test
    public void goHomeClosesThePagesAndShowsTheTab() throws Exception {
        loginAs("demo");
        MainActivity main = launch(MainActivity.class);
        WebViewActivity page = page(PAGE);
        // goHome with 7 leaves the page open; goHome with 1 closes it and selects main tab index
        // 1.
        js(page, "goHome", 7);
        assertTrue(!page.isFinishing());
        js(page, "goHome", 1);
        assertTrue(page.isFinishing());
        assertTrue(((android.view.ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(1).isSelected());
    }

    @Test
    public void customerChatButtonShowsOnGroupProductPagesAndOpensTheChat() throws Exception {
        // The chat button depends on this stored support flag.
        Preferences.setIsSupportMqService(true);
        WebViewActivity page = page(PAGE);
        // isShowMQ shows the button for a group-buy product URL and keeps it hidden for the plain
        // product page.
        js(page, "isShowMQ", BASE + "GroupBuyProductDetails?productId=301");
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_mq_service).getVisibility());
        click(page, R.id.img_mq_service);
        // Without a login, the click opens the login screen with the login prompt toast.
        assertEquals(UserLoginActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        assertEquals(page.getString(R.string.toast_login_prompts), toast());

        loginAs("demo");
        click(page, R.id.img_mq_service);
        Intent chat = nextStarted(page);
        assertEquals(MQConversationActivity.class.getName(), chat.getComponent().getClassName());
        // Once logged in, the chat opens with the stored member's name as its customized id.
        assertEquals("张三", chat.getStringExtra(MQConversationActivity.CUSTOMIZED_ID));

        // closeMQ hides the button.
        js(page, "closeMQ");
        assertEquals(View.GONE, page.findViewById(R.id.img_mq_service).getVisibility());
        js(page, "isShowMQ", PAGE);
        assertEquals(View.GONE, page.findViewById(R.id.img_mq_service).getVisibility());
    }

    @Test
    public void customerChatOpensWithoutStoredMemberInfo() throws Exception {
        Preferences.setIsSupportMqService(true);
        loginAs("demo");
        // Member info is cleared after login while the session stays, so the chat still opens, but
        // with no customized id.
        Preferences.setMemberinfo(null);
        WebViewActivity page = page(PAGE);
        js(page, "isShowMQ", BASE + "GroupBuyProductDetails?productId=301");
        click(page, R.id.img_mq_service);
        Intent chat = nextStarted(page);
        assertEquals(MQConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertNull(chat.getStringExtra(MQConversationActivity.CUSTOMIZED_ID));
    }

    @Test
    public void unionPayAndCouponProductsOpenTheirScreens() throws Exception {
        loginAs("groupfan");
        WebViewActivity page = page(PAGE);
        js(page, "webUnionPay");
        assertEquals(OpenUnionPayActivity.class.getName(), nextStarted(page).getComponent().getClassName());

        js(page, "onFindProductByCoupon", "C10");
        Intent search = nextStarted(page);
        assertEquals(SearchProductActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("C10", search.getStringExtra("coupon_id"));
    }

    @Test
    public void fileChooserHandsThePickedFileToThePage() throws Exception {
        WebViewActivity page = page(PAGE);
        // A one-slot array holds the callback's value because a lambda can only capture
        // effectively final variables.
        Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> picked[0] = value;
        // FileChooserParams is abstract; this one asks for a single image through
        // ACTION_GET_CONTENT.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            }
        };
        // onShowFileChooser returning true means the app keeps the callback and will answer it.
        assertTrue(shadowOf(webView(page)).getWebChromeClient().onShowFileChooser(webView(page), callback, params));
        Intent chooser = nextStarted(page);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // A real temp file supplies the picked photo's URI. The result's data must reach the
        // callback as the first element of the array.
        File file = File.createTempFile("photo", ".jpg");
        Uri photo = Uri.fromFile(file);
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, picked[0][0]);
    }
}
