/*
 * Holds one user's profile summary as a plain Java-serializable bean: counts, display text, a
 * latest post and three boolean flags, each reached only through its getter and setter. No method
 * computes or checks anything, so values come back exactly as set. Object fields stay null and
 * numbers stay zero until assigned.
 */
package com.aldator.domain.network;

import java.io.Serializable;

public class AttentionUser implements Serializable {
    private String avatar;//	String	用户头像
    private int collectCount;	//Number	用户被收藏数
    private int collectedCount;	//Number	用户收藏数
    private int followedCount;	//Number	用户关注数
    private String goal;//	String	用户目标
    private String name;//	String	用户昵称
    /**
     * Java serialization of this bean also writes this post object, so its class must be
     * serializable whenever the field is non-null.
     */
    private PostInfo latestPost;//	Object	最近发布Post
    /**
     * Starts false, so isAttention() reads false until setAttention(true) is called.
     */
    private boolean isAttention = false;
    private int postCount;	//Number	用户发帖数
    private long userId;
    /**
     * Has no initializer, so it reads false unless setStar is called; starDesc is stored
     * separately and is not cleared when this turns false.
     */
    private boolean isStar;
    private String starDesc;
    /**
     * Starts true, unlike the other flags, so every new instance reports isSelect() true until
     * setSelect(false) is called.
     */
    private boolean isSelect = true;

    public boolean isStar() {
        return isStar;
    }

    public void setStar(boolean star) {
        isStar = star;
    }

    public String getStarDesc() {
        return starDesc;
    }

    public void setStarDesc(String starDesc) {
        this.starDesc = starDesc;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getFollowedCount() {
        return followedCount;
    }

    public void setFollowedCount(int followedCount) {
        this.followedCount = followedCount;
    }

    public int getCollectedCount() {
        return collectedCount;
    }

    public void setCollectedCount(int collectedCount) {
        this.collectedCount = collectedCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PostInfo getLatestPost() {
        return latestPost;
    }

    public void setLatestPost(PostInfo latestPost) {
        this.latestPost = latestPost;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }
}
