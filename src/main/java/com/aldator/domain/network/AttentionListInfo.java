/*
 * Holds a timeline response: banner entries, recommended expert users, followed timeline entries,
 * an unread flag and an int product type. The outer instance and the one returned by getData() are
 * the same class and expose the same getters. Which level was filled decides where a reader must
 * look. Nothing here copies values between the two levels.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class AttentionListInfo implements Serializable {
    /**
     * Null until set; the setter keeps the given list reference.
     */
    private List<BannerInfo> banners;
    /** The response wraps the timeline: the list fields and hasUnread sit in data. */
    private AttentionListInfo data;
    /**
     * Reads false until set, so an absent value and an explicit false look the same.
     */
    private boolean hasUnread;
    private List<AttentionUser> expertsRecommend;
    private List<Attentions> followTimeline;
    /**
     * A plain int with no range checked; 0 when unset.
     */
    private int productType;

    public List<BannerInfo> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
    }

    public AttentionListInfo getData() {
        return data;
    }

    public void setData(AttentionListInfo data) {
        this.data = data;
    }

    public List<AttentionUser> getExpertsRecommend() {
        return expertsRecommend;
    }

    public void setExpertsRecommend(List<AttentionUser> expertsRecommend) {
        this.expertsRecommend = expertsRecommend;
    }

    public List<Attentions> getFollowTimeline() {
        return followTimeline;
    }

    public void setFollowTimeline(List<Attentions> followTimeline) {
        this.followTimeline = followTimeline;
    }

    public boolean isHasUnread() {
        return hasUnread;
    }

    public void setHasUnread(boolean hasUnread) {
        this.hasUnread = hasUnread;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
