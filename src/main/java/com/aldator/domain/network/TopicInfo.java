/*
 * A topic with its display data (name, avatar, background, summary, image urls and url), its
 * counters, flags for following, posting, deleting and pushing, and links to a ChannelBean, a
 * GroupInfo, its PostInfo list and child TopicInfo objects. All members are plain fields with
 * getters and setters. Nothing is derived, so counts, flags and lists hold whatever was last set.
 * The three-argument constructor fills only topicId, name and type; every other field keeps its
 * default of null, 0 or false.
 */
package com.aldator.domain.network;

import com.aldator.domain.temporary.ChannelBean;

import java.io.Serializable;
import java.util.List;

public class TopicInfo implements Serializable {
    private String avatar;
    private String bgImgUrl;
    /**
     * can_delete and cannotPost are independent booleans, both false by default; neither is
     * derived from the other or from status.
     */
    private boolean can_delete;
    private boolean cannotPost;
    /**
     * categoryId is a String, unlike the numeric topic ids.
     */
    private String categoryId;
    private ChannelBean channel;
    private int commentsCount;
    private int displayOrder;
    private boolean followed;
    private int followerCount;
    private GroupInfo group;
    private List<String> imgUrlList;
    private String name;
    private List<PostInfo> posts;
    /**
     * postsCount is separate from posts and does not follow posts.size(); for example, three posts
     * can sit beside a postsCount of 0 if only the list was set.
     */
    private int postsCount;
    private boolean pushable;
    /**
     * start is held as given; nothing here advances it or checks it against posts.
     */
    private int start;
    private int status;
    private String summary;
    /**
     * topic_id and topicId are two separate long fields with their own accessors. Setting one
     * leaves the other at its old value, so code that reads a topic id must use the one that was
     * filled.
     */
    private long topic_id;
    private long topicId;
    /**
     * A self-typed list, so a TopicInfo can also act as the container for a list of topics;
     * serialization writes each nested topic and its own lists along with it.
     */
    private List<TopicInfo> topics;
    private int type;
    private String url;
    private int viewCount;

    public TopicInfo() {
    }

    /**
     * For example, new TopicInfo(5L, "x", 1) sets topicId to 5, name to x and type to 1, while
     * topic_id stays 0.
     */
    public TopicInfo(long topicId, String name, int type) {
        this.topicId = topicId;
        this.name = name;
        this.type = type;
    }
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    public void setCan_delete(boolean can_delete) {
        this.can_delete = can_delete;
    }

    public boolean isCannotPost() {
        return cannotPost;
    }

    public void setCannotPost(boolean cannotPost) {
        this.cannotPost = cannotPost;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public ChannelBean getChannel() {
        return channel;
    }

    public void setChannel(ChannelBean channel) {
        this.channel = channel;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public GroupInfo getGroup() {
        return group;
    }

    public void setGroup(GroupInfo group) {
        this.group = group;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PostInfo> getPosts() {
        return posts;
    }

    public void setPosts(List<PostInfo> posts) {
        this.posts = posts;
    }

    public int getPostsCount() {
        return postsCount;
    }

    public void setPostsCount(int postsCount) {
        this.postsCount = postsCount;
    }

    public boolean isPushable() {
        return pushable;
    }

    public void setPushable(boolean pushable) {
        this.pushable = pushable;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(long topic_id) {
        this.topic_id = topic_id;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public List<TopicInfo> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicInfo> topics) {
        this.topics = topics;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
