package com.lanbelio.guihua.webservice.impl;

import java.util.HashMap;

/**
 * What the host application tells the module's HTTP layer (GHWebServiceHelper.setHttpConfigure):
 * where the server is, the signed-in user's token, and what to do when the token is refused.
 */
public interface GHHttpConfigureImpl {

    /**
     * The server's base URL.
     */
    String getHttpUrl();

    /**
     * The type of the access token, such as "Bearer"; empty while signed out.
     */
    String getTokenType();

    /**
     * Empty while signed out.
     */
    String getAccessToken();

    /**
     * Sent in the X-Source header.
     */
    String getChannelName();

    /**
     * Extra headers for every request; may be null.
     */
    HashMap<String, String> getHttpHeaderData();

    /**
     * The server refused the token (status 401).
     */
    void tokenFailure();
}
