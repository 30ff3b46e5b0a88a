// Stand-in for the CRH core library's HTTP manager (not served here): keeps the cookies handed to it, per domain.
package com.crh.lib.core.http;

import java.util.HashMap;
import java.util.Map;

public class ApiManager {

    private static final ApiManager INSTANCE = new ApiManager();

    private final Map<String, String> cookies = new HashMap<>();

    public static ApiManager ready() {
        return INSTANCE;
    }

    public synchronized void putCookies(String domain, String cookieString) {
        cookies.put(domain, cookieString);
    }
}
