// Stand-in for PersistentCookieJar's SetCookieCache (not served): the in-memory cookies, one per name, domain and path.
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public static String keyOf(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(keyOf(cookie), cookie);
        }
    }

    public void removeAll(Collection<Cookie> old) {
        for (Cookie cookie : old) {
            cookies.remove(keyOf(cookie));
        }
    }

    public List<Cookie> all() {
        return new ArrayList<>(cookies.values());
    }
}
