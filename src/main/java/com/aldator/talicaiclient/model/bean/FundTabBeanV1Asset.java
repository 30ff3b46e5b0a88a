/*
 * Pairs a link string with a title string, with no other logic.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class FundTabBeanV1Asset implements Serializable {
    private String link;
    private String title;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
