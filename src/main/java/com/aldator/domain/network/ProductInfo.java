/*
 * List bean that can hold a banner, a course, an audio course, a topic or a single post, together
 * with counts, services, topics and nested product lists. Its only logic is getItemType, which
 * decides between two view types by looking at the wrapped post's icons. Most data fields are
 * public, so callers can set them either directly or through the setters.
 */
package com.aldator.domain.network;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ProductInfo implements Serializable, MultiItemEntity {


    public String description;
    public TopicInfo topic;

    public BannerInfo banner;
    public CourseInfo course;
    public CourseInfo audio_course;

    public PostInfo post;


    public String newTitle;
    public int productType;
    /**
     * Kept separate from the productcreateTime field of PostInfo; nothing here copies one into the
     * other.
     */
    public long productcreateTime;

    /**
     * These numbers are separate from those in PostInfo, where 1 means has-image but 0, not 2,
     * means no image.
     */
    public static final int HAS_IMAGE = 1;
    public static final int NO_IMAGE = 2;

    @Override
    public int getItemType() {
        // Reads the post's icons directly instead of calling PostInfo.getItemType, so the post's
        // type does not matter here; only its icons do.
        if (getPost() != null) {
            if (!TextUtils.isEmpty(getPost().getIcons())) {
                return HAS_IMAGE;
            } else {
                return NO_IMAGE;
            }
        }
        // With no post at all, the item falls back to the no-image view type, just as a post
        // without icons does.
        return NO_IMAGE;
    }

    public CourseInfo getCourse() {
        return course;
    }

    public CourseInfo getAudio_course() {
        return audio_course;
    }

    public void setAudio_course(CourseInfo audio_course) {
        this.audio_course = audio_course;
    }

    public void setCourse(CourseInfo course) {
        this.course = course;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public long getProductcreateTime() {
        return productcreateTime;
    }

    public void setProductcreateTime(long productcreateTime) {
        this.productcreateTime = productcreateTime;
    }

    private int count;

    private List<ServiceItemInfo> services;


    private List<TopicInfo> topics;

    public List<ProductInfo> getPosts() {
        return posts;
    }

    public void setPosts(List<ProductInfo> posts) {
        this.posts = posts;
    }

    /**
     * Nests ProductInfo items of this same class, so one response can carry a list of sub-items.
     */
    private List<ProductInfo> posts;

    public BannerInfo getBanner() {
        return banner;
    }

    public void setBanner(BannerInfo banner) {
        this.banner = banner;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ServiceItemInfo> getServices() {
        return services;
    }

    public void setServices(List<ServiceItemInfo> services) {
        this.services = services;
    }

    public TopicInfo getTopic() {
        return topic;
    }

    public void setTopic(TopicInfo topic) {
        this.topic = topic;
    }

    public List<TopicInfo> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicInfo> topics) {
        this.topics = topics;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public String getNewTitle() {

        return newTitle;
    }

    public void setNewTitle(String newTitle) {
        this.newTitle = newTitle;
    }

    public PostInfo getPost() {
        return post;
    }

    public void setPost(PostInfo post) {
        this.post = post;
    }
}
