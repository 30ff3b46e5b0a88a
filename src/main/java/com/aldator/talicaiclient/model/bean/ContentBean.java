/*
 * Holds one content card: title, content, footer text, icon and link, each a string that stays
 * null until its setter runs.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class ContentBean implements Serializable {
    private String content;
    /**
     * A separate string from content, so footer text is not part of what getContent returns.
     */
    private String footer;
    private String icon;
    /**
     * The link is stored as given; this class neither checks nor builds it.
     */
    private String link;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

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
