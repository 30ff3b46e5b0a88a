/*
 * Holds one notice entry: a long id, a link and a title, each set and read through plain accessors
 * with no checks.
 */
package com.aldator.domain.network;

import java.io.Serializable;

public class GHNoticeInfo implements Serializable {
    private long id;
    private String link;
    private String title;

    public long getId() {
        return id;
    }

    public void setId(long id) {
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
