/*
 * Holds one news entry as a numeric time and a title; the long time stays 0 and the title stays
 * null until set.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class IndexNews implements Serializable {
    private long time;
    private String title;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
