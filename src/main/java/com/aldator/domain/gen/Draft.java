/*
 * Holds one draft row: title, content, category, tag, creation time and owning user id, plus a
 * primary key id that may be null. DaoSession registers this class under DraftsDao. The short
 * constructor fills the owner from shared preferences instead of taking it as an argument.
 */
package com.aldator.domain.gen;

import com.aldator.app.AldatorApplication;

public class Draft {

    private Long id;
    private String title;
    private String content;
    private String category;
    private String tag;
    private Long createTime;
    private Long userId;

    public Draft() {
    }

    /**
     * Sets every column at once, and any argument may be null since all fields are boxed.
     */
    public Draft(Long id, String title, String content, String category, String tag, Long createTime, Long userId) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.category = category;
        this.tag = tag;
        this.createTime = createTime;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Takes the fields in a different order from the full constructor and leaves tag null. The
     * primitive createTime is boxed, so it is never null here.
     */
    public Draft(Long id, long createTime, String category, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.category = category;
        this.createTime = createTime;
        // The owner is whichever user id is stored under "userId" at the moment the draft is
        // built.
        this.userId = AldatorApplication.getSharedPreferencesLong("userId");
    }

}
