/*
 * Holds one feed entry of posts and topics: the post's text, images, counts, flags, author, topic
 * and vote, plus a topics list and nested posts. It implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, so a multi-type adapter asks getItemType which row layout to use.
 * That choice comes from topics and title, not from the type field. The two covert methods map a
 * subset of fields to and from PostInfo, so a bean can move between this list and the post
 * screens.
 */
package com.aldator.talicaiclient.model.bean;

import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.network.VoteOptionBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;
import com.aldator.domain.network.CommentInfo;

public class DratarenBean implements Serializable, MultiItemEntity {
    private int collect_count;
    private int comment_count;
    /**
     * Nine fields are left out of both covert methods: comments, is_recommended, labels, needShow,
     * origin_img_url_list, posts, price, topicRecomendTitle and topics. Their values are lost when
     * an entry passes through PostInfo and back.
     */
    private List<CommentInfo> comments;
    private String content;
    /**
     * A long copied as is to PostInfo.setCreateTime; its unit is not fixed by this class.
     */
    private long create_time;
    private String desc;
    /**
     * img_url_list is the list the covert methods carry over; origin_img_url_list is left out of
     * both.
     */
    private List<String> img_url_list;
    private boolean is_collected;
    private boolean is_followed;
    private boolean is_liked;
    private boolean is_recommended;
    private String labels;
    /**
     * like_count and is_liked are separate fields, and nothing here keeps them in step when one
     * changes.
     */
    private int like_count;
    private boolean needShow;
    private List<String> origin_img_url_list;
    private long post_id;
    /**
     * Nested entries of this same type; covert copies none of them, so a converted entry has no
     * children.
     */
    private List<DratarenBean> posts;
    private float price;
    /**
     * An int copied to and from PostInfo; its codes are not checked here.
     */
    private int status;
    private String title;
    private TopicInfo topic;
    private String topicRecomendTitle;
    /**
     * Any non-null value here, even an empty list, makes getItemType return 2.
     */
    private List<TopicInfo> topics;
    /**
     * Carried to and from PostInfo but not read by getItemType, so setting it does not change the
     * row layout.
     */
    private int type;
    private String url;
    private UserBean user;
    private VoteOptionBean vote;

    public int getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public List<CommentInfo> getComments() {
        return comments;
    }

    public void setComments(List<CommentInfo> comments) {
        this.comments = comments;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getImg_url_list() {
        return img_url_list;
    }

    public void setImg_url_list(List<String> img_url_list) {
        this.img_url_list = img_url_list;
    }

    public boolean isIs_collected() {
        return is_collected;
    }

    public void setIs_collected(boolean is_collected) {
        this.is_collected = is_collected;
    }

    public boolean isIs_followed() {
        return is_followed;
    }

    public void setIs_followed(boolean is_followed) {
        this.is_followed = is_followed;
    }

    public boolean isIs_liked() {
        return is_liked;
    }

    public void setIs_liked(boolean is_liked) {
        this.is_liked = is_liked;
    }

    public boolean isIs_recommended() {
        return is_recommended;
    }

    public void setIs_recommended(boolean is_recommended) {
        this.is_recommended = is_recommended;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public boolean isNeedShow() {
        return needShow;
    }

    public void setNeedShow(boolean needShow) {
        this.needShow = needShow;
    }

    public List<String> getOrigin_img_url_list() {
        return origin_img_url_list;
    }

    public void setOrigin_img_url_list(List<String> origin_img_url_list) {
        this.origin_img_url_list = origin_img_url_list;
    }

    public long getPost_id() {
        return post_id;
    }

    public void setPost_id(long post_id) {
        this.post_id = post_id;
    }

    public List<DratarenBean> getPosts() {
        return posts;
    }

    public void setPosts(List<DratarenBean> posts) {
        this.posts = posts;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TopicInfo getTopic() {
        return topic;
    }

    public void setTopic(TopicInfo topic) {
        this.topic = topic;
    }

    public String getTopicRecomendTitle() {
        return topicRecomendTitle;
    }

    public void setTopicRecomendTitle(String topicRecomendTitle) {
        this.topicRecomendTitle = topicRecomendTitle;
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

    /**
     * 2 for a recommended-topics row (one that holds topics), 1 for a post with a title, 0 for a
     * plain post.
     */
    @Override
    public int getItemType() {
        // Tested before title, so an entry with both topics and a title is a type 2 row.
        if (topics != null) {
            return 2;
        }
        // The null test comes first, so length() is never called on null; title "" gives 0 and
        // title "Hi" gives 1.
        return title != null && title.length() > 0 ? 1 : 0;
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

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public VoteOptionBean getVote() {
        return vote;
    }

    public void setVote(VoteOptionBean vote) {
        this.vote = vote;
    }

    /** The post as the post screens take it. */
    public static PostInfo covert(DratarenBean bean) {
        // Throws NullPointerException when bean is null, since its getters are called at once.
        PostInfo post = new PostInfo();
        post.setPostId(bean.getPost_id());
        post.setTitle(bean.getTitle());
        post.setContent(bean.getContent());
        post.setDesc(bean.getDesc());
        post.setUrl(bean.getUrl());
        post.setType(bean.getType());
        post.setStatus(bean.getStatus());
        post.setCreateTime(bean.getCreate_time());
        // user maps to author; the other fields keep the same meaning under camelCase names.
        post.setAuthor(bean.getUser());
        post.setTopic(bean.getTopic());
        post.setImgUrlList(bean.getImg_url_list());
        post.setCommentCount(bean.getComment_count());
        post.setCollectCount(bean.getCollect_count());
        post.setLikeCount(bean.getLike_count());
        post.setIsLiked(bean.isIs_liked());
        post.setIsCollected(bean.isIs_collected());
        post.setIsFollowed(bean.isIs_followed());
        post.setVote(bean.getVote());
        return post;
    }

    /** A post of the timeline as a drataren entry. */
    public static DratarenBean covert(PostInfo post) {
        // Starts from a fresh bean, so every field covert does not set keeps its default: null, 0
        // or false.
        DratarenBean bean = new DratarenBean();
        bean.setPost_id(post.getPostId());
        bean.setTitle(post.getTitle());
        bean.setContent(post.getContent());
        bean.setDesc(post.getDesc());
        bean.setUrl(post.getUrl());
        bean.setType(post.getType());
        bean.setStatus(post.getStatus());
        bean.setCreate_time(post.getCreateTime());
        // author maps back to user, the reverse of the mapping above.
        bean.setUser(post.getAuthor());
        bean.setTopic(post.getTopic());
        // The bean stores whatever list getImgUrlList returns, without copying it.
        bean.setImg_url_list(post.getImgUrlList());
        bean.setComment_count(post.getCommentCount());
        bean.setCollect_count(post.getCollectCount());
        bean.setLike_count(post.getLikeCount());
        // PostInfo's isLiked, isCollected and isFollowed feed the is_ flags.
        bean.setIs_liked(post.isLiked());
        bean.setIs_collected(post.isCollected());
        bean.setIs_followed(post.isFollowed());
        bean.setVote(post.getVote());
        return bean;
    }

    /** The source name the analytics take for the screen the entry was opened from. */
    public static String getDratarenSource(String rootIn) {
        // Returns rootIn unchanged, so a null or empty argument comes back the same.
        return rootIn;
    }
}
