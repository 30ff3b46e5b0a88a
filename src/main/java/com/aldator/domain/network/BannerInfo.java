/*
 * Describes one banner entry: several display strings, two image strings and an icon, a link, a
 * long id, an int type and two flags. Its banners list holds further BannerInfo objects, so a
 * banner can nest entries of the same shape to any depth. Serializing one writes its whole nested
 * tree.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class BannerInfo implements Serializable {
    private String alt;
    /**
     * The elements are BannerInfo again, so code that walks this list recursively must stop on a
     * null or empty list.
     */
    private List<BannerInfo> banners;
    private String desc;
    private String icon;
    private long id;
    /**
     * img and imgUrl are separate fields; setting one leaves the other unchanged.
     */
    private String img;
    private String imgUrl;
    private String link;
    private String name;
    /**
     * needLogin and show are both false until set.
     */
    private boolean needLogin;
    private boolean show;
    private String summary;
    private String title;
    /**
     * type is a bare int, 0 by default; no allowed values are checked here.
     */
    private int type;

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public List<BannerInfo> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
