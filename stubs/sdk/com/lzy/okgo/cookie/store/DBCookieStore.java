/*
 * Stand-in for OkGo's DBCookieStore (see com.lzy.okgo.OkGo): keeps the cookies per host for the
 * life of the process instead of in OkGo's database. Expired cookies are dropped.
 */
package com.lzy.okgo.cookie.store;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore implements CookieStore {

    private static final Map<String, List<Cookie>> COOKIES = new HashMap<>();

    /**
     * The context goes unused, as no database is opened here.
     */
    public DBCookieStore(Context context) {
    }

    @Override
    public void saveCookie(HttpUrl url, List<Cookie> cookies) {
        synchronized (COOKIES) {
            List<Cookie> stored = COOKIES.get(url.host());
            if (stored == null) {
                stored = new ArrayList<>();
                COOKIES.put(url.host(), stored);
            }
            for (Cookie cookie : cookies) {
                for (Iterator<Cookie> it = stored.iterator(); it.hasNext(); ) {
                    Cookie old = it.next();
                    // A cookie replaces a stored one of the same name and path, while OkGo's store
                    // matches on name and domain.
                    if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                stored.add(cookie);
            }
        }
    }

    @Override
    public List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        synchronized (COOKIES) {
            List<Cookie> stored = COOKIES.get(url.host());
            if (stored != null) {
                long now = System.currentTimeMillis();
                for (Iterator<Cookie> it = stored.iterator(); it.hasNext(); ) {
                    Cookie cookie = it.next();
                    if (cookie.expiresAt() < now) {
                        it.remove();
                    } else if (cookie.matches(url)) {
                        result.add(cookie);
                    }
                }
            }
        }
        return result;
    }
}
