/*
 * Plain Serializable holder for a user's profile values, counters and related-user lists, filled
 * and read through setters and getters. It has no logic beyond storing values. A UserInfo nests
 * more UserInfo objects through its three lists.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

/**
 * Every field type here must stay serializable for instances to serialize, and that includes the
 * concrete List implementations that get set. With no serialVersionUID declared, the JVM derives
 * one from the class structure, so adding or removing fields changes it.
 */
public class UserInfo implements Serializable {

    private int followingCount;
    private int collectCount;
    private String birthday;
    private String provice;
    private int status;
    private String city;
    private int commentCount;
    private String avatar;
    private String goal;
    private int groupCount;
    private int level;
    private String name;
    /**
     * A Boolean wrapper, so null means unset, which is distinct from false. Unboxing a null from
     * getIs_following into a boolean throws NullPointerException.
     */
    private Boolean is_following;
    private long userId;
    private int gender;
    private String mobile;
    /**
     * Same rule as is_following: null is unset, and unboxing null throws.
     */
    private Boolean is_first;
    /**
     * Primitive, so it defaults to false when nothing sets it.
     */
    private boolean isInWhiteList;

    private int postCount;
    private int followedCount;
    /**
     * Ids are stored as Long wrappers, while userId itself is a primitive long.
     */
    private List<Long> following_ids;
    /**
     * These three lists stay null until set. Each holds nested UserInfo objects, which can carry
     * their own lists.
     */
    private List<UserInfo> followeds;
    private List<UserInfo> followings;
    private List<UserInfo> members;
    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }
    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }


    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
    public void setProvice(String provice) {
        this.provice = provice;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public void setGoal(String goal) {
        this.goal = goal;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public void setName(String name) {
        this.name = name;
    }
    /**
     * The int overload widens into the long field. With an int argument Java picks this overload,
     * and with a long argument it picks the one below.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }
    public void setGender(int gender) {
        this.gender = gender;
    }
    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }
    public void setFollowedCount(int followedCount) {
        this.followedCount = followedCount;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getFollowingCount() {
        return followingCount;
    }
    public int getCollectCount() {
        return collectCount;
    }

    public String getBirthday() {
        return birthday;
    }
    public String getProvice() {
        return provice;
    }
    public int getStatus() {
        return status;
    }
    public int getCommentCount() {
        return commentCount;
    }
    public String getAvatar() {
        return avatar;
    }
    public String getGoal() {
        return goal;
    }
    public String getCity() {
        return city;
    }
    public int getGroupCount() {
        return groupCount;
    }
    public int getLevel() {
        return level;
    }
    public String getName() {
        return name;
    }
    public long getUserId() {
        return userId;
    }

    public int getGender() {
        return gender;
    }
    public int getPostCount() {
        return postCount;
    }
    public int getFollowedCount() {
        return followedCount;
    }

    /**
     * The long overload keeps ids beyond the int range, which the int overload cannot pass in.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Boolean getIs_following() {
        return is_following;
    }
    public void setIs_following(Boolean isFollowing) {
        this.is_following = isFollowing;
    }
    public String getMobile() {
        return mobile;
    }
    public Boolean getIs_first() {
        return is_first;
    }
    public void setIs_first(Boolean is_first) {
        this.is_first = is_first;
    }

    public void setFollowing_ids(List<Long> following_ids) {
        this.following_ids = following_ids;
    }

    public List<Long> getFollowing_ids() {
        return following_ids;
    }

    /**
     * The list getters return the stored reference itself, so callers that change the list change
     * this object.
     */
    public List<UserInfo> getFolloweds() {
        return followeds;
    }
    public void setFolloweds(List<UserInfo> followeds) {
        this.followeds = followeds;
    }
    public List<UserInfo> getFollowings() {
        return followings;
    }
    public void setFollowings(List<UserInfo> followings) {
        this.followings = followings;
    }
    public List<UserInfo> getMembers() {
        return members;
    }
    public void setMembers(List<UserInfo> members) {
        this.members = members;
    }

    public boolean isInWhiteList() {
        return isInWhiteList;
    }

    /**
     * Under JavaBeans naming the getter maps to the property inWhiteList, while this setter maps
     * to isInWhiteList.
     */
    public void setIsInWhiteList(boolean inWhiteList) {
        isInWhiteList = inWhiteList;
    }
}
