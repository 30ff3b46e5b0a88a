/*
 * Describes a topic card: a click-through url, a title, a clock_in value and a list of users shown
 * on the card. Each user is an inner UserShow with an avatar link and a description. The class
 * only stores and returns these values.
 */
package com.aldator.talicaiclient.model.bean;

import java.util.List;

public class TopicShow extends Entity {
    private String topic_url;//点击链接
    private String title;
    private String clock_in;
    private List<UserShow> user_show;

    /**
     * UserShow is a non-static inner class, so each instance is tied to an enclosing TopicShow and
     * cannot be created without one.
     */
    public class UserShow {
        private String avatar;//连接
        private String desc;

        public String getAvatar() {
            return avatar;
        }

        public String getDesc() {
            return desc;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * getClockIn/setClockIn and getClock_in/setClock_in are two names for the same clock_in field;
     * a value written through either pair reads back through both.
     */
    public String getClockIn() {
        return clock_in;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic_url() {
        return topic_url;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<UserShow> getUser_show() {
        return user_show;
    }


    public void setClockIn(String clockIn) {
        this.clock_in = clockIn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_url(String topic_url) {
        this.topic_url = topic_url;
    }

    public void setUser_show(List<UserShow> user_show) {
        this.user_show = user_show;
    }

    public String getClock_in() {
        return clock_in;
    }

    public void setClock_in(String clock_in) {
        this.clock_in = clock_in;
    }
}
