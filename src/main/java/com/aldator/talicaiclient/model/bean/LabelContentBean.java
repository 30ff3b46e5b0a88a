/*
 * Holds one labelled content card: id, link, icon, title, desc, a tag with its own tagLink, and a
 * followed flag. The id is a string, not a number.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class LabelContentBean implements Serializable {
    private String desc;
    private boolean followed;
    private String icon;
    private String id;
    private String link;
    private String tag;
    private String tagLink;
    private String title;

    /**
     * Declaring the full constructor removes Java's implicit no-argument one, so this empty
     * constructor is what still allows creating a blank instance and filling it through setters.
     */
    public LabelContentBean() {
    }

    /**
     * Arguments run id, link, icon, title, desc, tag, tagLink, followed, which is not the field
     * declaration order. The first seven are all strings, so passing them in another order still
     * compiles and silently stores values in the wrong fields.
     */
    public LabelContentBean(String id, String link, String icon, String title, String desc, String tag, String tagLink, boolean followed) {
        this.id = id;
        this.link = link;
        this.icon = icon;
        this.title = title;
        this.desc = desc;
        this.tag = tag;
        this.tagLink = tagLink;
        this.followed = followed;
    }
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagLink() {
        return tagLink;
    }

    public void setTagLink(String tagLink) {
        this.tagLink = tagLink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
