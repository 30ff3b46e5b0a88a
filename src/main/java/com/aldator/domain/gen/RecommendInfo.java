/*
 * Plain holder for one recommendation row: display text, image and link URLs, description, tag,
 * creation time, type, an extra string, a position and the owning user id. DaoSession registers
 * this class under RecommendInfoExtDao, so generic session calls given a RecommendInfo use that
 * DAO. Unlike Location and NoticeInfoExt, it keeps no session or DAO reference, so it has no
 * relations to resolve. Each accessor only reads or writes its own field.
 */
package com.aldator.domain.gen;

public class RecommendInfo {

    private Long id;
    private String title;
    private String subtitle;
    private String imageUrl;
    private String linkUrl;
    private String description;
    private String tag;
    private Long createTime;
    /**
     * type and position are boxed Integers, so null can stand for an unset value, distinct from
     * zero.
     */
    private Integer type;
    private String extra;
    private Integer position;
    private Long userId;

    public RecommendInfo() {
    }

    /**
     * Sets every column in declared order, and any argument may be null since all fields are
     * boxed.
     */
    public RecommendInfo(Long id, String title, String subtitle, String imageUrl, String linkUrl, String description, String tag, Long createTime, Integer type, String extra, Integer position, Long userId) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.description = description;
        this.tag = tag;
        this.createTime = createTime;
        this.type = type;
        this.extra = extra;
        this.position = position;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
