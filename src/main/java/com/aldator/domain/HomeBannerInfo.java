package com.aldator.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Activity banners: the reply holds the list in data, each entry an image.
 */
public class HomeBannerInfo implements Serializable {
    private List<HomeBannerInfo> data;
    private String img;
    private String link;

    public List<HomeBannerInfo> getData() {
        return data;
    }

    public void setData(List<HomeBannerInfo> data) {
        this.data = data;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
