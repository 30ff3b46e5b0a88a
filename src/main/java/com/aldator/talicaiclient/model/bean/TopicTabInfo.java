/*
 * Serializable record of one tab entry: two text labels, three long ids and an int type, exposed
 * through plain getters and setters with no checks, so unset fields keep the Java defaults of null
 * and 0. Because it is Serializable, the whole object can travel as an Intent extra or inside a
 * Bundle.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class TopicTabInfo implements Serializable {
    private String bottomName;
    private long groupId;
    private long id;
    private String name;
    private long topicId;
    private int type;

    public String getBottomName() {
        return bottomName;
    }

    public void setBottomName(String bottomName) {
        this.bottomName = bottomName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
