/*
 * Wraps a single content string, set either through the one-argument constructor or the setter.
 * The no-argument constructor leaves it null.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class DratarenImageBean implements Serializable {
    private String content;

    public DratarenImageBean() {
    }

    public DratarenImageBean(String content) {
        this.content = content;
    }
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
