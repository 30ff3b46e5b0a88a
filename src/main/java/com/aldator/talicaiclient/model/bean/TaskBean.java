/*
 * Serializable model of a task page with an id, title and background. It holds a list of task
 * areas and a list of tasks. A Task can point back to its TaskArea while a TaskArea holds a list
 * of Tasks, so the two can reference each other. Task implements MultiItemEntity, and its public
 * type field chooses its row kind in a multi-type list.
 */
package com.aldator.talicaiclient.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class TaskBean implements Serializable {
    private String bg;
    private long id;
    /**
     * list holds TaskArea groups while tasks holds Task items directly; both are null until set
     * and are independent of each other.
     */
    private List<TaskArea> list;
    private List<Task> tasks;
    private String title;

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<TaskArea> getList() {
        return list;
    }

    public void setList(List<TaskArea> list) {
        this.list = list;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One task row, holding button text, description, finish flag, icon, link, points, stop time,
     * owning group and title.
     */
    public static class Task implements MultiItemEntity, Serializable {
        /**
         * Public, so code can set the row kind without a setter; getItemType returns it unchanged.
         */
        public int type;

        private String button;
        private String description;
        private boolean finish;
        private String icon;
        private String link;
        /**
         * Points are held as text.
         */
        private String points;
        private long stop_time;
        /**
         * A back-reference to the owning group; nothing here adds this task to that group's tasks
         * list or keeps the two links in step.
         */
        private TaskArea taskGroup;
        private String title;

        /**
         * Leaves type 0 and taskGroup null, so such a task reports row kind 0 until type is
         * assigned.
         */
        public Task() {
        }

        /**
         * Sets only the group and the row kind, and leaves every other field at its default.
         */
        public Task(TaskArea taskGroup, int type) {
            this.taskGroup = taskGroup;
            this.type = type;
        }

        /**
         * The row kind is the public type field; for example new Task(area, 2) reports 2.
         */
        @Override
        public int getItemType() {
            return type;
        }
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

        public long getStop_time() {
            return stop_time;
        }

        public void setStop_time(long stop_time) {
            this.stop_time = stop_time;
        }

        public TaskArea getTaskGroup() {
            return taskGroup;
        }

        public void setTaskGroup(TaskArea taskGroup) {
            this.taskGroup = taskGroup;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A task group with a description, two icons, a title and its own list of Tasks.
     */
    public static class TaskArea implements Serializable {
        private String desc;
        private String icon1;
        private String icon2;
        private List<Task> tasks;
        private String title;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIcon1() {
            return icon1;
        }

        public void setIcon1(String icon1) {
            this.icon1 = icon1;
        }

        public String getIcon2() {
            return icon2;
        }

        public void setIcon2(String icon2) {
            this.icon2 = icon2;
        }

        public List<Task> getTasks() {
            return tasks;
        }

        public void setTasks(List<Task> tasks) {
            this.tasks = tasks;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
