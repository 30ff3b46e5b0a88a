/*
 * Holds one entry with a title, icon, color, id and link, all kept as plain strings.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class ClockBean implements Serializable {
    /**
     * Stored as text; nothing here parses or validates the color, so a bad value only fails where
     * it is used.
     */
    private String color;
    private String icon;
    private String id;
    private String link;
    private String title;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
