/*
 * Plain entity for one recommendation entry: id, title, subtitle, image and link URLs,
 * description, tag, source id, numeric type, extra text, sort order and creation time. It has no
 * behaviour beyond an empty constructor, a constructor that fills every field, and a getter and
 * setter per field. DaoSession registers RecommendInfoExtDao for this class.
 */
package app.dao.session;

public class Recommend {


    /**
     * Every field is a boxed or reference type, so any of them may be null; the empty constructor
     * leaves them all null.
     */
    public Long recommendId;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String linkUrl;
    public String description;
    public String tag;
    public Long sourceId;
    /**
     * type is an Integer code, not a string, and its values are not checked anywhere in this
     * class.
     */
    public Integer type;
    public String extra;
    public Integer sortOrder;
    public Long createTime;

    public Recommend() {
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }

    public Long getRecommendId() {
        return recommendId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getTag() {
        return tag;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setRecommendId(Long recommendId) {
        this.recommendId = recommendId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Takes the twelve values in the order the fields are declared, not the order of the getters
     * and setters. Positional callers must follow the field list when a column is added or moved.
     */
    public Recommend(Long recommendId, String title, String subtitle,
                     String imageUrl, String linkUrl, String description, String tag,
                     Long sourceId, Integer type, String extra,
                     Integer sortOrder, Long createTime) {
        this.recommendId = recommendId;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.description = description;
        this.tag = tag;
        this.sourceId = sourceId;
        this.type = type;
        this.extra = extra;
        this.sortOrder = sortOrder;
        this.createTime = createTime;
    }





}
