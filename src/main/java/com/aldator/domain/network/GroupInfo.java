/*
 * Carries one group's data as a mutable bean: identity, name, avatar and summary, counters, joined
 * and sticky flags, owner and assistants, the last post and recent topics, plus a nested list of
 * further groups of the same type. Getters return fields as stored and setters overwrite them with
 * no checks, and list setters keep the caller's list reference rather than a copy. Being
 * Serializable, an instance only survives Java serialization if every referenced object is
 * serializable as well.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class GroupInfo implements Serializable {
    private List<UserBean> assistants;
    private String avatar;
    private int commentCount;
    private long groupId;
    /**
     * Holds more GroupInfo objects, so the data can nest as a tree of any depth.
     */
    private List<GroupInfo> groups;
    private int increaseTotal;
    /**
     * Written by both setJoined and setIsJoined, which behave the same, and read through isJoined.
     */
    private boolean isJoined;
    /**
     * Likewise shared by setSticky and setIsSticky.
     */
    private boolean isSticky;
    private PostInfo lastPost;
    private TopicInfo latestTopic;
    /**
     * Independent of latestTopic: setting either one leaves the other unchanged.
     */
    private List<TopicInfo> latestTopics;
    private int memberCount;
    private String name;
    private UserBean owner;
    private int postCount;
    private String summary;

    /**
     * Returns the stored list itself, so a caller that modifies it also modifies this object's
     * state; it is null if never set.
     */
    public List<UserBean> getAssistants() {
        return this.assistants;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public long getGroupId() {
        return this.groupId;
    }

    public List<GroupInfo> getGroups() {
        return this.groups;
    }

    public int getIncreaseTotal() {
        return this.increaseTotal;
    }

    public boolean isJoined() {
        return this.isJoined;
    }

    public boolean isSticky() {
        return this.isSticky;
    }

    public void setJoined(boolean isJoined) {
        this.isJoined = isJoined;
    }

    public void setSticky(boolean isSticky) {
        this.isSticky = isSticky;
    }

    public void setAssistants(List<UserBean> assistants) {
        this.assistants = assistants;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroups(List<GroupInfo> groups) {
        this.groups = groups;
    }

    public void setIncreaseTotal(int increaseTotal) {
        this.increaseTotal = increaseTotal;
    }

    public void setIsJoined(boolean isJoined) {
        this.isJoined = isJoined;
    }

    public void setIsSticky(boolean isSticky) {
        this.isSticky = isSticky;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(UserBean owner) {
        this.owner = owner;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getMemberCount() {
        return this.memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setLatestTopic(TopicInfo latestTopic) {
        this.latestTopic = latestTopic;
    }

    public PostInfo getLastPost() {
        return this.lastPost;
    }

    public void setLastPost(PostInfo lastPost) {
        this.lastPost = lastPost;
    }

    public TopicInfo getLatestTopic() {
        return this.latestTopic;
    }

    public String getName() {
        return this.name;
    }

    public UserBean getOwner() {
        return this.owner;
    }

    public int getPostCount() {
        return this.postCount;
    }

    public String getSummary() {
        return this.summary;
    }

    public List<TopicInfo> getLatestTopics() {
        return this.latestTopics;
    }

    public void setLatestTopics(List<TopicInfo> latestTopics) {
        this.latestTopics = latestTopics;
    }
}
