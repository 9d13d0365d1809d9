/*
 * In-memory cookie jar for OkHttp. Cookies from each reply are filed under the exact request host,
 * replacing any stored cookie with the same name and path. Each request gets back that host's
 * cookies that have not expired and match its URL. Nothing is written to disk, so cookies end with
 * the process. Both methods are synchronized because OkHttp may call them from several threads.
 */
package com.brasano.common.api.httpUtil.cookie;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies the server sets, per host, for as long as the app runs, and sends back the
 * ones that still match and have not expired.
 */
public class CookieManger implements CookieJar {

    private final Map<String, List<Cookie>> store = new HashMap<>();

    public CookieManger(Context context) {
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Keyed by exact host, so a cookie received from one subdomain is never sent to a sibling
        // host, even when its domain would match.
        List<Cookie> kept = store.get(url.host());
        if (kept == null) {
            kept = new ArrayList<>();
            store.put(url.host(), kept);
        }
        for (Cookie cookie : cookies) {
            for (Iterator<Cookie> it = kept.iterator(); it.hasNext(); ) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            kept.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> kept = store.get(url.host());
        if (kept != null) {
            for (Iterator<Cookie> it = kept.iterator(); it.hasNext(); ) {
                Cookie cookie = it.next();
                // Expired cookies are removed from the store here, on the next request to their
                // host, not at the moment they expire.
                if (cookie.expiresAt() < System.currentTimeMillis()) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
