package com.obvonor.mobile.life;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvonor.mobile.AppTest;
import com.obvonor.mobile.app.Preferences;

import org.json.JSONObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import backend.User;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Helpers of the living-pay tests: views by text, popups, dialogs. */
abstract class LifeTest extends AppTest {

    /** The TextView under root showing exactly this text, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the text to show under root, then taps it (or the row around it that takes taps). */
    static void tap(View root, String text) {
        waitFor(() -> find(root, text) != null);
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The content of the popup shown last (waiting for one). */
    static View popup() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Clicks after the main looper has run, as a user's taps come (ButterKnife drops a tap too soon after another). */
    protected static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        AppTest.click(activity, id);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void waitToast(String text) {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && text.equals(ShadowToast.getTextOfLatestToast().toString()));
    }

    static void typePassword(View keypad, String password) {
        for (char digit : password.toCharArray()) {
            find(keypad, String.valueOf(digit)).performClick();
        }
    }

    /** A request to the backend as the logged-in member, for a test's own setup. */
    static JSONObject call(String method, String path, String json) throws Exception {
        RequestBody body = method.equals("GET") ? null : RequestBody.create(MediaType.parse("application/json"), json == null ? "" : json);
        Request request = new Request.Builder().url("http://127.0.0.1:8088" + path)
                .header("Authorization", Preferences.getAccessToken()).method(method, body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** The unpaid bill of an account. */
    static JSONObject bill(String agencyId, String account) throws Exception {
        return call("GET", "/Appshop/livingpay/bill?payType=1&agencyId=" + agencyId + "&billAccount=" + account, null)
                .getJSONObject("data").getJSONArray("items").getJSONObject(0);
    }
}
