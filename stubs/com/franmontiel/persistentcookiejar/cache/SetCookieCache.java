// Stand-in for PersistentCookieJar (not served here): a cookie cache that keeps one cookie per identity.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    static String identity(Cookie cookie) {
        return cookie.name() + '|' + cookie.domain() + '|' + cookie.path() + '|' + cookie.secure() + '|' + cookie.hostOnly();
    }

    @Override
    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String key = identity(cookie);
            cookies.remove(key);
            cookies.put(key, cookie);
        }
    }

    /** Iterates over the kept cookies; the iterator's remove drops one. */
    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
