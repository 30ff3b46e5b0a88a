/*
 * A user record that Realm persists, with userId as its primary key, and that can be serialized
 * and shown as a row in a multi-type list adapter. Equality and hashing use only the raw userId
 * field. Several getters merge fields that hold the same fact under two names: getUserId falls
 * back to user_id, getName falls back to nickname, and both follow getters OR the two follow
 * flags. Either follow setter also raises isClickFollow. The two inner classes hold nested field
 * data and a separate verification snapshot, and they need an enclosing UserBean instance to
 * exist.
 */
package com.aldator.domain.network;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldator.domain.temporary.AdvertisingBean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class UserBean extends RealmObject implements Serializable, MultiItemEntity {
    /**
     * A row has this type only when setItemType(255) was called, because getItemType returns the
     * stored itemType unchanged.
     */
    public static final int TYPE_AD = 255;
    /**
     * This is a separate field from commentCount. Setting one leaves the other as it was, so
     * callers must read the one that was populated.
     */
    private int comment_count;

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    @Override
    public boolean equals(Object o) {
        // Checks identity first, so an object always equals itself without touching the fields.
        if (this == o) return true;
        // The exact getClass comparison means an instance of any subclass never equals a plain
        // UserBean, even when both have the same userId.
        if (o == null || getClass() != o.getClass()) return false;
        UserBean userBean = (UserBean) o;
        // Compares the raw userId field, not getUserId(), so the user_id fallback plays no part.
        // Example: one bean has userId 0 and user_id 5, another has userId 0 and user_id 9; they
        // are equal.
        return userId == userBean.userId;
    }

    @Override
    public int hashCode() {
        // Hashes only userId, which keeps it consistent with equals. Arrays.hashCode on one
        // element gives 31 plus Long.hashCode(userId). Example: userId 7 gives 31 + 7 = 38.
        return Arrays.hashCode(new Object[]{userId});
    }

    public String getAd_prompt() {
        return ad_prompt;
    }

    public void setAd_prompt(String ad_prompt) {
        this.ad_prompt = ad_prompt;
    }

    public List<AdvertisingBean> getAdvertisingBeans() {
        return advertisingBeans;
    }

    public void setAdvertisingBeans(List<AdvertisingBean> advertisingBeans) {
        this.advertisingBeans = advertisingBeans;
    }

    private List<AdvertisingBean> advertisingBeans;
    private String createTime;
    private VerifyAccount data;
    private String ad_prompt;
    /**
     * The Realm primary key and the only field equals and hashCode look at. Zero is treated as
     * unset by getUserId.
     */
    @PrimaryKey
    private long userId;
    /**
     * A second id. It is read only as the fallback in getUserId and by its own getter.
     */
    private long user_id;
    private String nickname;
    private String name;
    private String avatar;
    private String person_name;
    private String person_ricn;
    private String birthday;
    private String city;
    private String provice;
    private String riskLevel;
    private String amount;
    /**
     * Written by both setAuthenticated and setIsAuthenticated, so either name changes the same
     * state.
     */
    private boolean isAuthenticated;
    private boolean is_following;
    /**
     * Independent of isSubscribing below. Unlike the follow flags, the two subscribe flags are
     * never merged by any getter.
     */
    private boolean is_subscribing; //订阅
    private boolean is_admin;
    private boolean isSubscribing;//圈子关系
    private boolean isOfficial;
    /**
     * The value the list adapter receives from getItemType to pick a row layout. It defaults to 0
     * until set.
     */
    private int itemType;
    /**
     * Relations to other users are held as RealmList. Their getters return them typed as List,
     * while their setters accept only RealmList.
     */
    private RealmList<UserBean> members;
    private RealmList<UserBean> followings;
    private List<Long> following_ids;
    private RealmList<UserBean> followeds;
    private int followingCount;
    private int followingTopicCount;
    private int followedCount;
    private int postCount;
    private int collectCount;
    private int commentCount;
    private int likedCount;
    private int groupCount;
    private int credit_count;
    private int featuredCount;
    private String mobile;
    private boolean hasFundPortfolio;
    private boolean is_first;
    private boolean isStar;
    /**
     * Set to true by setIs_following and setFollowing, even when the follow value does not change.
     * It goes back to false only through setClickFollow(false).
     */
    private boolean isClickFollow;
    private boolean push_on;
    private boolean real_name;
    private boolean isInWhiteList;
    private String goal;
    private int gender;
    private boolean isAssessed;
    private int status;
    private boolean isRelated;
    private String starDesc;
    private int level;
    /**
     * Holds the same fact as is_following under another name. Both follow getters return the OR of
     * the two flags.
     */
    private boolean isFollowing;
    private boolean has_set_password;
    private boolean hasMobile;
    private String guihuaMobile;
    private List<LevelInfo> levels;
    private String recommendReason;
    private FieldInfo fields;
    private int collectedCount;
    private boolean isInvited;
    private boolean isSupport;
    private boolean followedByDefault;

    public UserBean() {
    }

    public List<Long> getFollowing_ids() {
        return following_ids;
    }

    public void setFollowing_ids(List<Long> following_ids) {
        this.following_ids = following_ids;
    }

    public int getCredit_count() {
        return credit_count;
    }

    public void setCredit_count(int credit_count) {
        this.credit_count = credit_count;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public boolean isAuthenticated() {
        return isAuthenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        isAuthenticated = authenticated;
    }

    /**
     * Writes the same field as setAuthenticated, so both property names reach one flag.
     */
    public void setIsAuthenticated(boolean authenticated) {
        isAuthenticated = authenticated;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean getIs_following() {
        // Clearing one flag is not enough to read false. Example: after setIs_following(false)
        // with isFollowing still true, this returns true.
        return is_following || isFollowing;
    }

    // Marks the follow state as set by the user before storing it
    public void setIs_following(boolean is_following) {
        // Records that the follow state came through a setter before the value is stored.
        isClickFollow = true;
        this.is_following = is_following;
    }

    public boolean isIs_admin() {
        return is_admin;
    }

    public void setIs_admin(boolean is_admin) {
        this.is_admin = is_admin;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public List<LevelInfo> getLevels() {
        return levels;
    }

    public void setLevels(List<LevelInfo> levels) {
        this.levels = levels;
    }

    /**
     * Reads only isSubscribing. is_subscribing is reached through isIs_subscribing.
     */
    public boolean isSubscribing() {
        return isSubscribing;
    }

    public void setIsSubscribing(boolean subscribing) {
        isSubscribing = subscribing;
    }

    public boolean isIs_subscribing() {
        return is_subscribing;
    }

    public void setIs_subscribing(boolean is_subscribing) {
        this.is_subscribing = is_subscribing;
    }

    public boolean isHasFundPortfolio() {
        return hasFundPortfolio;
    }

    public void setHasFundPortfolio(boolean hasFundPortfolio) {
        this.hasFundPortfolio = hasFundPortfolio;
    }

    public boolean getIs_first() {
        return is_first;
    }

    public void setIs_first(boolean is_first) {
        this.is_first = is_first;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isStar() {
        return isStar;
    }

    public void setIsStar(boolean star) {
        isStar = star;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getFollowingTopicCount() {
        return followingTopicCount;
    }

    public void setFollowingTopicCount(int followingTopicCount) {
        this.followingTopicCount = followingTopicCount;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getStarDesc() {
        return starDesc;
    }

    public void setStarDesc(String starDesc) {
        this.starDesc = starDesc;
    }

    public boolean isAssessed() {
        return isAssessed;
    }

    public void setAssessed(boolean assessed) {
        isAssessed = assessed;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isPush_on() {
        return push_on;
    }

    public void setPush_on(boolean push_on) {
        this.push_on = push_on;
    }

    public boolean getReal_name() {
        return real_name;
    }

    public void setReal_name(boolean real_name) {
        this.real_name = real_name;
    }

    public int getLikedCount() {
        return likedCount;
    }

    public void setLikedCount(int likedCount) {
        this.likedCount = likedCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getFollowedCount() {
        return followedCount;
    }

    public void setFollowedCount(int followedCount) {
        this.followedCount = followedCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getFeaturedCount() {
        return featuredCount;
    }

    public void setFeaturedCount(int featuredCount) {
        this.featuredCount = featuredCount;
    }

    public boolean isInWhiteList() {
        return isInWhiteList;
    }

    public void setIsInWhiteList(boolean isInWhiteList) {
        this.isInWhiteList = isInWhiteList;
    }

    public List<UserBean> getMembers() {
        return members;
    }

    /**
     * The parameter is a RealmList, so a plain List from getMembers cannot be passed back without
     * wrapping it.
     */
    public void setMembers(RealmList<UserBean> members) {
        this.members = members;
    }

    public List<UserBean> getFolloweds() {
        return followeds;
    }

    public void setFolloweds(RealmList<UserBean> followeds) {
        this.followeds = followeds;
    }

    public List<UserBean> getFollowings() {
        return followings;
    }

    public void setFollowings(RealmList<UserBean> followings) {
        this.followings = followings;
    }

    // Falls back to user_id when userId is not set
    public long getUserId() {
        // Zero counts as unset. Example: userId 0 and user_id 42 give 42; userId 7 gives 7
        // whatever user_id holds. When both are 0 the result is 0.
        return userId == 0 ? user_id : userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Widens the int to long and writes the same primary-key field as the long overload.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public String getPerson_ricn() {
        return person_ricn;
    }

    public void setPerson_ricn(String person_ricn) {
        this.person_ricn = person_ricn;
    }

    public String getName() {
        // Falls back only on null. An empty name is returned as it is, and the result is null only
        // when both name and nickname are null.
        return name == null ? nickname : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isFollowing() {
        // Mirrors getIs_following, so both getters report the same merged follow state.
        return isFollowing || is_following;
    }

    // Marks the follow state as set by the user before storing it
    public void setFollowing(boolean following) {
        isClickFollow = true;
        // Writes isFollowing only. is_following keeps its value, so the OR in the getters can
        // still report true after setFollowing(false).
        isFollowing = following;
    }

    public boolean isClickFollow() {
        return isClickFollow;
    }

    public void setClickFollow(boolean clickFollow) {
        isClickFollow = clickFollow;
    }

    public boolean isHas_set_password() {
        return has_set_password;
    }

    public void setHas_set_password(boolean has_set_password) {
        this.has_set_password = has_set_password;
    }

    public VerifyAccount getData() {
        return data;
    }

    public void setData(VerifyAccount data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    public void setIsOfficial(boolean official) {
        isOfficial = official;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public FieldInfo getFields() {
        return fields;
    }

    public void setFields(FieldInfo fields) {
        this.fields = fields;
    }

    public int getCollectedCount() {
        return collectedCount;
    }

    public void setCollectedCount(int collectedCount) {
        this.collectedCount = collectedCount;
    }

    public boolean isInvited() {
        return isInvited;
    }

    public void setInvited(boolean invited) {
        isInvited = invited;
    }

    public boolean isSupport() {
        return isSupport;
    }

    public void setIsSupport(boolean support) {
        isSupport = support;
    }

    public boolean isFollowedByDefault() {
        return followedByDefault;
    }

    public void setFollowedByDefault(boolean followedByDefault) {
        this.followedByDefault = followedByDefault;
    }

    //好友
    public boolean isRelated() {
        return isRelated;
    }

    /**
     * setRelated and setIsRelated both write isRelated, so either property name updates the same
     * flag.
     */
    public void setRelated(boolean related) {
        isRelated = related;
    }

    public void setIsRelated(boolean related) {
        isRelated = related;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isHasMobile() {
        return hasMobile;
    }

    public void setHasMobile(boolean hasMobile) {
        this.hasMobile = hasMobile;
    }

    public String getGuihuaMobile() {
        return guihuaMobile;
    }

    public void setGuihuaMobile(String guihuaMobile) {
        this.guihuaMobile = guihuaMobile;
    }

    /**
     * A non-static inner class. Each instance keeps a hidden reference to its enclosing UserBean,
     * so serializing a FieldInfo also serializes that UserBean.
     */
    public class FieldInfo implements Serializable {
        private String contributing_in;
        private String active_in;

        public String getContributing_in() {
            return contributing_in;
        }

        public void setContributing_in(String contributing_in) {
            this.contributing_in = contributing_in;
        }

        public String getActive_in() {
            return active_in;
        }

        public void setActive_in(String active_in) {
            this.active_in = active_in;
        }
    }

    /**
     * Holds its own copies of the name, ID number, mobile and status flags. Nothing here copies
     * them to or from the outer UserBean fields of the same names, so the two sets can differ.
     */
    public class VerifyAccount implements Serializable {
        private String person_name;
        private String person_ricn;
        private String guihuaMobile;
        private boolean isAuthenticated;
        private boolean isAssessed;
        private boolean isRelated;
        /**
         * This completion flag exists only in the snapshot and has no counterpart on UserBean.
         */
        private boolean isDetailsCompleted;

        public boolean isRelated() {
            return isRelated;
        }

        public void setIsRelated(boolean related) {
            isRelated = related;
        }

        public String getPerson_name() {
            return person_name;
        }

        public void setPerson_name(String person_name) {
            this.person_name = person_name;
        }

        public String getPerson_ricn() {
            return person_ricn;
        }

        public void setPerson_ricn(String person_ricn) {
            this.person_ricn = person_ricn;
        }

        public String getGuihuaMobile() {
            return guihuaMobile;
        }

        public void setGuihuaMobile(String guihuaMobile) {
            this.guihuaMobile = guihuaMobile;
        }

        public boolean isAuthenticated() {
            return isAuthenticated;
        }

        public void setIsAuthenticated(boolean authenticated) {
            isAuthenticated = authenticated;
        }

        public boolean isAssessed() {
            return isAssessed;
        }

        public void setAssessed(boolean assessed) {
            isAssessed = assessed;
        }

        public boolean isDetailsCompleted() {
            return isDetailsCompleted;
        }

        public void setDetailsCompleted(boolean detailsCompleted) {
            isDetailsCompleted = detailsCompleted;
        }
    }
}
