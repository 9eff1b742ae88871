/*
 * Stand-in for OkGo 2.x's cookie.store.PersistentCookieStore: the OkHttp cookie jar that keeps the
 * cookies servers set, in SharedPreferences, so that they outlive the process. Needs OkGo.init.
 */
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieJar {

    private static final String PREFS_NAME = "okgo_cookie_store";

    private final SharedPreferences prefs;
    /** Cookies by domain, each domain's cookies by name, domain and path. */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public PersistentCookieStore() {
        Context context = OkGo.getContext();
        if (context == null) {
            throw new IllegalStateException("OkGo.init(application) must be called first");
        }
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!(entry.getValue() instanceof Set)) {
                continue;
            }
            HttpUrl url = HttpUrl.parse("http://" + entry.getKey() + "/");
            if (url == null) {
                continue;
            }
            for (Object text : (Set<?>) entry.getValue()) {
                Cookie cookie = Cookie.parse(url, String.valueOf(text));
                if (cookie != null && cookie.expiresAt() > now) {
                    domainCookies(cookie.domain()).put(keyOf(cookie), cookie);
                }
            }
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        long now = System.currentTimeMillis();
        Set<String> changedDomains = new HashSet<>();
        for (Cookie cookie : received) {
            Map<String, Cookie> domainCookies = domainCookies(cookie.domain());
            // A cookie set already expired is how a server deletes one.
            if (cookie.expiresAt() <= now) {
                domainCookies.remove(keyOf(cookie));
            } else {
                domainCookies.put(keyOf(cookie), cookie);
            }
            changedDomains.add(cookie.domain());
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (String domain : changedDomains) {
            Set<String> texts = new HashSet<>();
            for (Cookie cookie : domainCookies(domain).values()) {
                texts.add(cookie.toString());
            }
            if (texts.isEmpty()) {
                editor.remove(domain);
            } else {
                editor.putStringSet(domain, texts);
            }
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        long now = System.currentTimeMillis();
        List<Cookie> result = new ArrayList<>();
        for (Map<String, Cookie> domainCookies : cookies.values()) {
            for (Cookie cookie : domainCookies.values()) {
                if (cookie.expiresAt() > now && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    private Map<String, Cookie> domainCookies(String domain) {
        Map<String, Cookie> domainCookies = cookies.get(domain);
        if (domainCookies == null) {
            domainCookies = new LinkedHashMap<>();
            cookies.put(domain, domainCookies);
        }
        return domainCookies;
    }

    private static String keyOf(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }
}
