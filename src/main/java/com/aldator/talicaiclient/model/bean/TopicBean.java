/*
 * Serializable topic model that implements MultiItemEntity for a multi-type list, where every
 * instance reports row kind 1. It holds topic details such as name, avatar, follow state and
 * counts, plus several nested lists of TopicBean and a list of posts. The static covert method
 * copies a subset of these fields into a DratarenTopicBean.
 */
package com.aldator.talicaiclient.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldator.domain.network.PostInfo;

import java.io.Serializable;
import java.util.List;

public class TopicBean implements MultiItemEntity, Serializable {
    private String avatar;
    /**
     * avatarId is an int set through the two-argument int constructor, while avatar is a String
     * set through the String constructor; each constructor leaves the other field unset.
     */
    private int avatarId;
    private boolean followed;
    private int followerCount;
    /**
     * id, topic_id and topicId are three separate identifiers; covert reads topic_id and falls
     * back to id, and it never reads topicId.
     */
    private int id;
    private boolean is_pushable;
    /**
     * Nested lists of TopicBean, each null until set.
     */
    private List<TopicBean> joined_topics;
    private List<TopicBean> may_interest_topics;
    private String name;
    private List<PostInfo> posts;
    private int postsCount;
    private List<TopicBean> recommend_topics;
    private int topic_id;
    private List<TopicBean> topic_settings;
    private long topicId;
    private List<TopicBean> topics;
    private int type;
    private long update_time;

    public TopicBean() {
    }

    public TopicBean(String name, int avatarId) {
        this.name = name;
        this.avatarId = avatarId;
    }

    public TopicBean(String name, String avatar) {
        this.name = name;
        this.avatar = avatar;
    }
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(int avatarId) {
        this.avatarId = avatarId;
    }

    public boolean isFollowed() {
        return followed;
    }

    /**
     * The setter is named setIsFollowed while the getter is isFollowed.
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIs_pushable() {
        return is_pushable;
    }

    public void setIs_pushable(boolean is_pushable) {
        this.is_pushable = is_pushable;
    }

    public List<TopicBean> getJoined_topics() {
        return joined_topics;
    }

    public void setJoined_topics(List<TopicBean> joined_topics) {
        this.joined_topics = joined_topics;
    }

    public List<TopicBean> getMay_interest_topics() {
        return may_interest_topics;
    }

    public void setMay_interest_topics(List<TopicBean> may_interest_topics) {
        this.may_interest_topics = may_interest_topics;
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

    public List<TopicBean> getRecommend_topics() {
        return recommend_topics;
    }

    public void setRecommend_topics(List<TopicBean> recommend_topics) {
        this.recommend_topics = recommend_topics;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public List<TopicBean> getTopic_settings() {
        return topic_settings;
    }

    public void setTopic_settings(List<TopicBean> topic_settings) {
        this.topic_settings = topic_settings;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public List<TopicBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    /** A topic row; the group titles it sits under are type 0. */
    @Override
    public int getItemType() {
        // Returns 1 no matter what the type field holds.
        return 1;
    }

    /** The topic as the drataren editor takes it. */
    public static DratarenTopicBean covert(TopicBean topic) {
        // No null check, so a null topic throws NullPointerException at the first getter call.
        DratarenTopicBean bean = new DratarenTopicBean();
        // topic_id wins when it is non-zero. For example, topic_id 0 with id 42 gives 42, and
        // topic_id 7 with id 42 gives 7.
        bean.setTopic_id(topic.getTopic_id() != 0 ? topic.getTopic_id() : topic.getId());
        bean.setName(topic.getName());
        bean.setAvatar(topic.getAvatar());
        bean.setFollowerCount(topic.getFollowerCount());
        // The target takes the count as text, so 15 becomes "15".
        bean.setPostsCount(String.valueOf(topic.getPostsCount()));
        bean.setIsFollowed(topic.isFollowed());
        // Only six values are copied; type, the nested lists, posts and the other ids are left
        // behind.
        return bean;
    }
}
