/*
 * Robolectric test that logs in, stores the member's cookie in Preferences, and opens the web
 * screen with a title and a URL. It then checks the title view, the URL the WebView last loaded,
 * and that the cookie manager holds the session cookie for that URL.
 */
package com.obvonor.mobile.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvonor.mobile.AppTest;
import com.obvonor.mobile.R;
import com.obvonor.mobile.entities.UserInfoVo;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;

import org.junit.Test;

public class WebViewActivityTest extends AppTest {

    @Test
    public void showsTheTitleAndLoadsTheUrlWithTheSessionCookie() {
        UserInfoVo member = loginAs("demo");
        com.obvonor.mobile.app.Preferences.setCookie(member.Cookie);
        String url = "http://127.0.0.1:8088/Storage/ad/index.html";
        WebViewActivity page = launch(WebViewActivity.class,
                new Intent().putExtra("webTitle", "活动").putExtra("webUrl", url));
        assertEquals("活动", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_wvView)).getLastLoadedUrl());
        // CookieManager returns every cookie set for the URL as one string, so the check looks for
        // the name=value pair inside it.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("Shop-Member=" + member.Cookie));
    }
}
