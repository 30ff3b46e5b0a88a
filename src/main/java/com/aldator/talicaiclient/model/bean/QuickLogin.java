package com.aldator.talicaiclient.model.bean;

import com.aldator.domain.network.TokenInfo;

public class QuickLogin extends Entity {

    /**
     * is_login : true
     * has_set_password : false
     * message :
     * oauth_token : {"access_token":"<ACCESS_TOKEN>","token_type":"bearer","expires_in":10799,"scope":"quickfive"}
     */

    private boolean is_login;
    /**
     * is_login and has_set_password are independent flags; the sample has a logged-in user with no
     * password set.
     */
    private boolean has_set_password;
    private String message;
    /**
     * A nested JSON object mapped onto TokenInfo.
     */
    private TokenInfo oauth_token;

    /**
     * The getter prefix "is" is added in front of a field that already starts with is_.
     */
    public boolean isIs_login() {
        return is_login;
    }

    public void setIs_login(boolean is_login) {
        this.is_login = is_login;
    }

    public boolean isHas_set_password() {
        return has_set_password;
    }

    public void setHas_set_password(boolean has_set_password) {
        this.has_set_password = has_set_password;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TokenInfo getOauth_token() {
        return oauth_token;
    }

    public void setOauth_token(TokenInfo oauth_token) {
        this.oauth_token = oauth_token;
    }

    /**
     * Set on the client, not read from the response: true when the reply carried a token. The
     * result travels on RxBus with this flag.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
