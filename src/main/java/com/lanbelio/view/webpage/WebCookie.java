/*
 * Callback pair for clearing and syncing cookies, handed to the web view builder.
 */
package com.lanbelio.view.webpage;

public interface WebCookie {

    /**
     * 清除cookie
     */
    void cleanCookie();

    /**
     * 同步cookie
     */
    void syncCookie();
}
