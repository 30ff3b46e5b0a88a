/*
 * A flat record for one post together with its group, topic and author: ids, names, counts, icon
 * strings and timestamps, each a private field with a matching getter and setter. Nothing is
 * derived or validated, so counts are whatever was set, and unset fields read as 0, false or null.
 * The ids mix widths: postId is an int, while groupId, topicId and userId are long.
 */
package com.aldator.domain.network;

import java.io.Serializable;

public class PostStatus implements Serializable {
    private int commentCount;
    /**
     * createTime is a long held exactly as set; no unit or time zone is applied here.
     */
    private long createTime;
    private long groupId;
    private String groupName;
    /**
     * icons and postIcons are each a single String, kept apart from each other and returned
     * exactly as set.
     */
    private String icons;
    private String postDescription;
    private String postIcons;
    /**
     * postId is an int, unlike the long ids here, so it cannot hold a value above
     * Integer.MAX_VALUE (2147483647).
     */
    private int postId;
    /**
     * postsCount, commentCount, topicCommentCount and viewCount are independent ints; none of them
     * is updated when another changes.
     */
    private int postsCount;
    private String postTitle;
    /**
     * postType and type are two separate ints; setting one leaves the other unchanged.
     */
    private int postType;
    private int topicCommentCount;
    private long topicId;
    private String topicName;
    private int type;
    private String userAvatar;
    private long userId;
    /**
     * isUserIsStar applies the is-prefix getter convention to a field already named userIsStar, so
     * a bean property reader sees the property as userIsStar.
     */
    private boolean userIsStar;
    private String userName;
    /**
     * userUrl and userAvatar are plain strings; neither is checked to be a URL.
     */
    private String userUrl;
    private int viewCount;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getIcons() {
        return icons;
    }

    public void setIcons(String icons) {
        this.icons = icons;
    }

    public String getPostDescription() {
        return postDescription;
    }

    public void setPostDescription(String postDescription) {
        this.postDescription = postDescription;
    }

    public String getPostIcons() {
        return postIcons;
    }

    public void setPostIcons(String postIcons) {
        this.postIcons = postIcons;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getPostsCount() {
        return postsCount;
    }

    public void setPostsCount(int postsCount) {
        this.postsCount = postsCount;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public int getTopicCommentCount() {
        return topicCommentCount;
    }

    public void setTopicCommentCount(int topicCommentCount) {
        this.topicCommentCount = topicCommentCount;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isUserIsStar() {
        return userIsStar;
    }

    public void setUserIsStar(boolean userIsStar) {
        this.userIsStar = userIsStar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
