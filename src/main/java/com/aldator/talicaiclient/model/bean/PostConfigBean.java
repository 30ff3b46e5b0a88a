/*
 * Groups a title and a background string with a list of PostInfo posts; the getter returns the
 * stored list itself, so changes a caller makes to it show in the bean.
 */
package com.aldator.talicaiclient.model.bean;

import com.aldator.domain.network.PostInfo;

import java.io.Serializable;
import java.util.List;

public class PostConfigBean implements Serializable {
    private String bg;
    private List<PostInfo> posts;
    private String title;

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public List<PostInfo> getPosts() {
        return posts;
    }

    public void setPosts(List<PostInfo> posts) {
        this.posts = posts;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
