/*
 * Four strings, desc, icon, title and url, with plain getters and setters and no logic of its own.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class FundRecommenBean implements Serializable {
    private String desc;
    private String icon;
    private String title;
    private String url;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
