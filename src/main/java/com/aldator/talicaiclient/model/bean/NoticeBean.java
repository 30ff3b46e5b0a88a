/*
 * Holds one notice as title, body, desc, tag and url strings. All start null, and no method checks
 * or opens the url, so a caller showing or following a notice must handle each missing field
 * itself.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class NoticeBean implements Serializable {
    private String body;
    private String desc;
    private String tag;
    private String title;
    private String url;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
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
