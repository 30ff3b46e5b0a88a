/*
 * Serializable holder for one recommended content item: its count, an image flag, icon, numeric
 * id, nickname and title. Values pass through the setters and getters unchanged.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class RecommendContentBean implements Serializable {
    /**
     * count is a String, so callers get back the exact text that was set and must parse it
     * themselves if they need a number.
     */
    private String count;
    /**
     * The getter is isHasImg, built from the field name, and the flag reads false until set.
     */
    private boolean hasImg;
    private String icon;
    /**
     * A long id, which reads 0 until set.
     */
    private long id;
    private String nickname;
    private String title;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isHasImg() {
        return hasImg;
    }

    public void setHasImg(boolean hasImg) {
        this.hasImg = hasImg;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
