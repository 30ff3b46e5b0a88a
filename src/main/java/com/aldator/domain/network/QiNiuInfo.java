package com.aldator.domain.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Qiniu upload token and the key it lets one upload under; a token reply holds a list of them
 * (token_keys from /fs/upload_token, data from /fs/token/image). An uploaded key comes back alone.
 */
public class QiNiuInfo {

    private String token;
    private String key;
    @SerializedName("token_keys")
    private List<QiNiuInfo> tokenKeys;
    private List<QiNiuInfo> data;

    public QiNiuInfo() {
    }

    public QiNiuInfo(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<QiNiuInfo> getTokenKeys() {
        return tokenKeys;
    }

    public void setTokenKeys(List<QiNiuInfo> tokenKeys) {
        this.tokenKeys = tokenKeys;
    }

    public List<QiNiuInfo> getData() {
        return data;
    }

    public void setData(List<QiNiuInfo> data) {
        this.data = data;
    }
}
