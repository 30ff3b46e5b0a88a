/*
 * Holds the access and refresh tokens, their type, a session id and an authenticated value, all as
 * strings, with accessor names that keep the underscored field names.
 */
package com.aldator.domain.network;

import java.io.Serializable;

public class TokenInfo implements Serializable {
    private String access_token;
    /**
     * authenticated is a String, and isAuthenticated returns it unchanged, or null when it was
     * never set, rather than a boolean.
     */
    private String authenticated;
    /**
     * refresh_token is stored beside access_token; nothing here links the two or updates one from
     * the other.
     */
    private String refresh_token;
    private String session_id;
    private String token_type;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(String authenticated) {
        this.authenticated = authenticated;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }
}
