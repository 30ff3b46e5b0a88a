/*
 * Serializable value holder for a post draft's group id, topic id and name, title, content and
 * vote options, with a getter and setter per field and no other logic; nothing is validated, so
 * any field may be null or 0.
 */
package com.aldator.domain.temporary;

import com.aldator.domain.network.VoteOptionBean;

import java.io.Serializable;

public class WritePostSavedBean implements Serializable {
    private String content;
    private long groupId;
    private String title;
    private long topicId;
    private String topicName;
    private VoteOptionBean vote;

    /**
     * Leaves both ids at 0 and the other fields null until the setters run.
     */
    public WritePostSavedBean() {
    }

    /**
     * Parameters come in the order group, topic id, topic name, title, content, vote, which
     * differs from the field order above.
     */
    public WritePostSavedBean(long groupId, long topicId, String topicName, String title, String content, VoteOptionBean vote) {
        this.groupId = groupId;
        this.topicId = topicId;
        this.topicName = topicName;
        this.title = title;
        this.content = content;
        this.vote = vote;
    }
    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public VoteOptionBean getVote() {
        return vote;
    }

    public void setVote(VoteOptionBean vote) {
        this.vote = vote;
    }
}
