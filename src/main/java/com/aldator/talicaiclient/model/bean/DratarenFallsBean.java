/*
 * Holds one entry of a feed and turns it into a PostInfo for code that works with posts. An entry
 * can hold further entries in two lists of its own type, plus a list of recommended users. Its
 * type field serves as both the stored type and the adapter view type, so changing one changes the
 * other. The static covert method copies eight of the thirteen fields. It leaves feeds, from,
 * list, recommended and topic behind.
 */
package com.aldator.talicaiclient.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.UserBean;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * The class is Serializable, but serialization only succeeds if every non-null object it reaches
 * is serializable too, including UserBean, TopicBean and RecomUserBean values.
 */
public class DratarenFallsBean implements Serializable, MultiItemEntity {
    private UserBean author;
    /**
     * Nests entries of the same class, so one entry can carry a whole sub-feed; the list is used
     * as handed to the setter.
     */
    private List<DratarenFallsBean> feeds;
    private String from;
    private long id;
    private String image;
    private boolean is_liked;
    private int likes;
    /**
     * A second nested list of the same type, kept apart from feeds; nothing here merges or
     * compares the two.
     */
    private List<DratarenFallsBean> list;
    private List<RecomUserBean> recommended;
    private String title;
    private TopicBean topic;
    /**
     * Read by both getType and getItemType, so a value of 3 set here makes the adapter ask for the
     * layout registered under 3.
     */
    private int type;
    private String link;

    public UserBean getAuthor() {
        return author;
    }

    public void setAuthor(UserBean author) {
        this.author = author;
    }

    public List<DratarenFallsBean> getFeeds() {
        return feeds;
    }

    public void setFeeds(List<DratarenFallsBean> feeds) {
        this.feeds = feeds;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isIs_liked() {
        return is_liked;
    }

    public void setIs_liked(boolean is_liked) {
        this.is_liked = is_liked;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public List<DratarenFallsBean> getList() {
        return list;
    }

    public void setList(List<DratarenFallsBean> list) {
        this.list = list;
    }

    public List<RecomUserBean> getRecommended() {
        return recommended;
    }

    public void setRecommended(List<RecomUserBean> recommended) {
        this.recommended = recommended;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TopicBean getTopic() {
        return topic;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The feed entry's type picks the falls adapter's layout. */
    @Override
    public int getItemType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /** The feed entry as the post screens take it. */
    public static PostInfo covert(DratarenFallsBean bean) {
        // A null bean throws NullPointerException at the first getter below, before any field is
        // copied.
        PostInfo post = new PostInfo();
        post.setPostId(bean.getId());
        post.setTitle(bean.getTitle());
        // The entry's link becomes the post's url; the names differ but the string is passed
        // through unchanged.
        post.setUrl(bean.getLink());
        post.setType(bean.getType());
        post.setAuthor(bean.getAuthor());
        post.setLikeCount(bean.getLikes());
        post.setIsLiked(bean.isIs_liked());
        // With no image, setImgUrlList is never called and the post keeps whatever image list it
        // started with. With one, it gets an immutable one-element list, so later add calls on it
        // throw.
        if (bean.getImage() != null) {
            post.setImgUrlList(Collections.singletonList(bean.getImage()));
        }
        return post;
    }
}
