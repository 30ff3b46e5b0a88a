/*
 * Holds a chat contact's user id, display name, avatar path, app user id and device id for the IM
 * SDK's contact interface. The setters fill the fields, the interface getters read them back, and
 * getExtInfoJsonStr packs the two extra ids into a small JSON-like string.
 */
package com.aldator.domain;

import com.alibaba.mobileim.contact.IYWContact;
import android.text.TextUtils;

public class ALiBaiChuanUserInfos implements IYWContact {

    /**
     * Unlike the other fields this has no default, so getUserId returns null until setUserId is
     * called.
     */
    private String userid;
    private String name = "";
    private String icon_url = "";
    private String appUserId = "";
    public String deviceId = ""; //设备唯一标识

    public void setUserId(String userid) {
        this.userid = userid;
    }

    public void setNick(String name) {
        this.name = name;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String getUserId() {
        return this.userid;
    }

    @Override
    public String getAppKey() {
        return "YOUR_APP_KEY";
    }

    @Override
    public String getAvatarPath() {
        return this.icon_url;
    }

    @Override
    public String getShowName() {
        return this.name;
    }

    public String getExtInfoJsonStr() {
        if (!TextUtils.isEmpty(appUserId)) {
            // With deviceId "d1" and appUserId "42" this gives {deviceId: 'd1', userId: 42}; the
            // user id is written unquoted, and a null or empty appUserId drops that key.
            return String.format("{deviceId: '%s', userId: %s}", deviceId, appUserId);
        }
        return String.format("{deviceId: '%s'}", deviceId);
    }

}
