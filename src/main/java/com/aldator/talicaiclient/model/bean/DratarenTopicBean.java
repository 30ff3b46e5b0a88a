/*
 * Holds a topic for display, with a selection flag that only this class carries.
 */
package com.aldator.talicaiclient.model.bean;

import com.aldator.domain.network.TopicInfo;

import java.io.Serializable;

public class DratarenTopicBean implements Serializable {
    private String avatar;
    private boolean followed;
    private int followerCount;
    private String name;
    private String postsCount;
    private boolean selectTopic;
    private long topic_id;

    public DratarenTopicBean() {
    }

    /**
     * Copies six values from a TopicInfo. The posts count goes through String.valueOf, so 42
     * becomes "42". selectTopic keeps its default of false, and a null topicInfo throws
     * NullPointerException.
     */
    public DratarenTopicBean(TopicInfo topicInfo) {
        this.topic_id = topicInfo.getTopicId();
        this.name = topicInfo.getName();
        this.avatar = topicInfo.getAvatar();
        this.followerCount = topicInfo.getFollowerCount();
        this.postsCount = String.valueOf(topicInfo.getPostsCount());
        this.followed = topicInfo.isFollowed();
    }
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isFollowed() {
        return followed;
    }

    /**
     * Named setIsFollowed while the getter is isFollowed, so code looking for a setFollowed pair
     * will not find one.
     */
    public void setIsFollowed(boolean followed) {
        this.followed = followed;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostsCount() {
        return postsCount;
    }

    public void setPostsCount(String postsCount) {
        this.postsCount = postsCount;
    }

    public boolean isSelectTopic() {
        return selectTopic;
    }

    public void setSelectTopic(boolean selectTopic) {
        this.selectTopic = selectTopic;
    }

    public long getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(long topic_id) {
        this.topic_id = topic_id;
    }
}
