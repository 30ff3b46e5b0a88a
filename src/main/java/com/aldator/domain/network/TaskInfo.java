/*
 * A task entry with a title, description, icon, link, button label, points string and finish flag;
 * tasks holds further TaskInfo objects, so one instance can also serve as a list of tasks.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class TaskInfo implements Serializable {
    private String button;
    private String description;
    /**
     * finish defaults to false until setFinish(true) is called.
     */
    private boolean finish;
    private String icon;
    private String link;
    /**
     * points is a String, not a number, so any arithmetic on it needs a parse first.
     */
    private String points;
    /**
     * The getter returns the same list that was set, so changes made through it alter this
     * object's tasks.
     */
    private List<TaskInfo> tasks;
    private String title;

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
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

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public List<TaskInfo> getTasks() {
        return tasks;
    }

    public void setTasks(List<TaskInfo> tasks) {
        this.tasks = tasks;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
