/*
 * Holds one analytics event record: a time in seconds, an action, a link, a source and device
 * fields taken from a pipe-separated device string, plus an optional list of further records. The
 * five-argument constructor does the real work. It stamps the time, turns a null action, link or
 * source into an empty string, and copies device fields only when the device string splits into at
 * least 11 parts. The no-argument constructor and the setters store values as given, so fields can
 * be null there.
 */
package com.aldator.statistics.domain;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class StatisticalData implements Serializable {
    private String action;
    private String channel;
    /**
     * Child records, each of which can hold its own list; null unless setDatas is called.
     */
    private List<StatisticalData> mDatas;
    private String deviceId;
    private String deviceModel;
    private String deviceOS;
    private String ip;
    private String link;
    private String source;
    /**
     * Seconds since the epoch when built by the five-argument constructor; 0 after the no-argument
     * one.
     */
    private long time;
    /**
     * Stays 0 when deviceInfo is empty, splits into fewer than 11 parts, or user is -1.
     */
    private long user;
    private String version;

    public StatisticalData() {
    }

    public String getAction() {
        return this.action;
    }

    public String getChannel() {
        return this.channel;
    }

    public List<StatisticalData> getDatas() {
        return this.mDatas;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public String getDeviceOS() {
        return this.deviceOS;
    }

    public String getIp() {
        return this.ip;
    }

    public String getLink() {
        return this.link;
    }

    public String getSource() {
        return this.source;
    }

    public long getTime() {
        return this.time;
    }

    public long getUser() {
        return this.user;
    }

    public String getVersion() {
        return this.version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDatas(List<StatisticalData> datas) {
        this.mDatas = datas;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUser(long user) {
        this.user = user;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Lists every field except source; mDatas prints through the list's own toString, so
        // nested records print recursively.
        return "StatisticalData{time=" + this.time + ", link='" + this.link + "', action='" + this.action + "', deviceModel='" + this.deviceModel + "', channel='" + this.channel + "', user=" + this.user + ", deviceOS='" + this.deviceOS + "', deviceId='" + this.deviceId + "', ip='" + this.ip + "', version='" + this.version + "', mDatas=" + this.mDatas + '}';
    }

    public StatisticalData(long user, String deviceInfo, String action, String link) {
        // Delegates with a null source, which the next constructor turns into an empty string.
        this(user, deviceInfo, action, link, null);
    }

    public StatisticalData(long user, String deviceInfo, String action, String link, String source) {
        // Integer division truncates, so 12,345 ms gives 12.
        this.time = System.currentTimeMillis() / 1000;
        if (action == null) {
            action = "";
        }
        this.action = action;
        if (link == null) {
            link = "";
        }
        this.link = link;
        if (source == null) {
            source = "";
        }
        this.source = source;
        // deviceInfo is a '|'-separated record with at least 11 fields
        if (!TextUtils.isEmpty(deviceInfo)) {
            // The pipe is escaped because a bare | is regex alternation. The negative limit keeps
            // trailing empty fields, so a record whose last fields are empty still counts all its
            // fields.
            String[] split = deviceInfo.split("\\|", -1);
            // A shorter record sets no device field and no user; for example "a|b|c" leaves
            // channel, deviceOS and the rest null.
            if (split.length >= 11) {
                this.channel = split[0];
                this.deviceOS = split[1];
                this.version = split[2];
                // Only parts 0, 1, 2, 4, 5 and 8 are read; the other parts are skipped.
                this.deviceId = split[4];
                this.deviceModel = split[5];
                this.ip = split[8];
                // A user of -1 is not stored, so the field keeps its default of 0.
                if (user != -1) {
                    this.user = user;
                }
            }
        }
    }
}
