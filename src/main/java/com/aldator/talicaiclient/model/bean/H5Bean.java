package com.aldator.talicaiclient.model.bean;

import com.aldator.domain.network.UserBean;

import java.io.Serializable;

/**
 * Holds one linked item with an author, an icon, an image, a link, a summary, a tag and a title.
 * The author is the same UserBean type used by DratarenFallsBean. Everything else is a string with
 * a plain accessor pair.
 */
public class H5Bean implements Serializable {
    /**
     * Serializing this bean with a non-null author also needs UserBean to be serializable.
     */
    private UserBean author;
    private String icon;
    private String img;
    private String link;
    private String summary;
    private String tag;
    private String title;

    public UserBean getAuthor() {
        return author;
    }

    public void setAuthor(UserBean author) {
        this.author = author;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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
}
