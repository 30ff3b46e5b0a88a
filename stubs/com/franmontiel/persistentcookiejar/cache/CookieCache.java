// Stand-in for PersistentCookieJar (not served here): the in-memory cookies of a PersistentCookieJar.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {
    /** Adds cookies, each replacing a kept one of the same name, domain, path, secure and host-only flags. */
    void addAll(Collection<Cookie> cookies);
}
