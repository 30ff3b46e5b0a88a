/*
 * Holds one display item as color, icon, link, name and value strings plus an int group; group
 * starts at 0, and nothing here checks that the color or link strings are well formed.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class ItemBean implements Serializable {
    private String color;
    /**
     * The only numeric field; items whose group is never set all share 0, so grouping by it lumps
     * them together.
     */
    private int group;
    private String icon;
    private String link;
    private String name;
    private String value;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
