package com.obvonor.mobile.web;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;

import com.obvonor.mobile.AppTest;
import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import backend.User;
import backend.WebApi;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** What the web and group tests share: the page's side of window.Native and of its forms. */
abstract class WebTest extends AppTest {

    static final String BASE = "http://127.0.0.1:8088/";

    /** Opens a page, the location permission that the web view asks for already granted. */
    static WebViewActivity page(String url) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        return launch(WebViewActivity.class, new Intent().putExtra("webUrl", url));
    }

    static WebView webView(Activity page) {
        return (WebView) page.findViewById(R.id.web_wvView);
    }

    /** Calls window.Native.name(args) as the page's script does, and runs the event it posts. */
    static void js(Activity page, String name, Object... args) throws Exception {
        Object bridge = shadowOf(webView(page)).getJavascriptInterface("Native");
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                method.invoke(bridge, args);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastLoaded(Activity page) {
        return shadowOf(webView(page)).getLastLoadedUrl();
    }

    /** Types the trade password on the keypad of the password popup that is showing. */
    static void typeTradePassword(String password) {
        waitFor(() -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.payBord).isShown());
        View pad = popup().getContentView().findViewById(R.id.payBord);
        for (char digit : password.toCharArray()) {
            key((ViewGroup) pad, String.valueOf(digit)).performClick();
        }
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View key(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals(text)) {
                return child;
            }
            View found = child instanceof ViewGroup ? key((ViewGroup) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What the order page's form sends once NativeSetPassword has the password; the reply page. */
    static String postOrder(String url, String tradePassword) throws Exception {
        Request request = new Request.Builder().url(url)
                .post(new FormBody.Builder().add("tradePassword", tradePassword).build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** Opens a new group of the activity for the member as the order page's form does; its id. */
    static String openGroup(String account, String activityId, String sku) throws Exception {
        User user = backend.store.user(account);
        String token = backend.store.login(user);
        String reply = postOrder(BASE + "appshop/SubmmitOrder.aspx?from=fightGroup&fightGroupActivityId=" + activityId
                + "&fightGroupId=&productSku=" + sku + "&SessionId=" + token + "&buyAmount=1", user.tradePassword);
        assertTrue(reply, reply.contains("您已开团成功"));
        List<WebApi.Order> orders = WebApi.orders(user.UID);
        return orders.get(orders.size() - 1).GroupId;
    }

    static String get(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    /** The text of the share panel that the share service stand-in shows: title, text and link. */
    static String sharePanel() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The target addresses handed to the share service stand-in of the screen. */
    @SuppressWarnings("unchecked")
    static String sharedUrl(Activity screen) throws Exception {
        Object service = field(screen, "mController");
        List<Object> contents = (List<Object>) field(service, "contents");
        assertNotNull(contents);
        return contents.isEmpty() ? null : (String) field(contents.get(0), "targetUrl");
    }

    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
