/*
 * A course entry with a category, difficulty, icon, id, link and title, whose data list holds
 * further CourseBean objects so one instance can wrap a list of courses.
 */
package com.aldator.domain.temporary;

import java.io.Serializable;
import java.util.List;

public class CourseBean implements Serializable {
    private String category;
    /**
     * Serialized along with its parent; each nested course's own data list follows as well.
     */
    private List<CourseBean> data;
    /**
     * difficulty is an int with no range check, so any value set is kept.
     */
    private int difficulty;
    private String icon;
    /**
     * id is a long, and it is 0 when never set.
     */
    private long id;
    private String link;
    private String title;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<CourseBean> getData() {
        return data;
    }

    public void setData(List<CourseBean> data) {
        this.data = data;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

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
