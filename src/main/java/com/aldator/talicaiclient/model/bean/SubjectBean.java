/*
 * Serializable holder for a subject: a description, a list of icon URLs, an image and a long id.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;
import java.util.List;

public class SubjectBean implements Serializable {
    private String desc;
    /**
     * The setter stores the caller's list itself, and the list is null until set.
     */
    private List<String> icons;
    private String img;
    /**
     * Reads 0 until set.
     */
    private long subjectId;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getIcons() {
        return icons;
    }

    public void setIcons(List<String> icons) {
        this.icons = icons;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }
}
