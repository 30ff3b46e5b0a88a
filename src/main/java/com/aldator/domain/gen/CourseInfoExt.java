/*
 * Holds one course's data as a greenDAO entity that can also be built from network (CourseInfo) or
 * temporary (CourseBean) objects, singly or in lists. Persistence calls go through myDao, which
 * __setDaoSession derives from the session. delete, refresh and update throw until a session has
 * been set. The category is resolved lazily from categoryId, cached, and reloaded when the id
 * changes. Lessons are either filled from a CourseInfo or queried by course id on first access.
 * Both caches are written under the object's lock.
 */
package com.aldator.domain.gen;

import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.LessonInfo;
import com.aldator.domain.temporary.CourseBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import app.dao.session.DaoSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * daoSession and myDao are transient, so a deserialized instance is detached until __setDaoSession
 * is called again.
 */
public class CourseInfoExt implements Serializable {

    private Long courseId;
    private Long createTime;
    private Long publishTime;
    private Integer level;
    private Integer enrolledCount;
    private Integer lessonsCount;
    private Integer learnedLessonsCount;
    private Boolean hasEnrolled;
    private String name;
    private String icon;
    private String summary;
    private String url;
    private Long categoryId;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CourseInfoExtDao myDao;

    private CategoryInfoExt category;
    /**
     * Records which categoryId the cached category belongs to; getCategory reloads whenever this
     * differs from categoryId.
     */
    private Long category__resolvedKey;

    /**
     * null means not yet loaded; getLessons fills it on first access.
     */
    private List<LessonInfoExt> lessons;

    /**
     * Neither the CourseBean nor the CourseInfo constructor sets this; only the full constructor
     * and setUserId do.
     */
    private Long userId;

    public CourseInfoExt() {
    }

    public CourseInfoExt(Long courseId) {
        this.courseId = courseId;
    }

    /**
     * userId comes before categoryId in this parameter list, unlike the field order, so callers
     * must pass them in this order.
     */
    public CourseInfoExt(Long courseId, Long createTime, Long publishTime, Integer level, Integer enrolledCount, Integer lessonsCount, Integer learnedLessonsCount, Boolean hasEnrolled, String name, String icon, String summary, String url, Long userId, Long categoryId) {
        this.courseId = courseId;
        this.createTime = createTime;
        this.publishTime = publishTime;
        this.level = level;
        this.enrolledCount = enrolledCount;
        this.lessonsCount = lessonsCount;
        this.learnedLessonsCount = learnedLessonsCount;
        this.hasEnrolled = hasEnrolled;
        this.name = name;
        this.icon = icon;
        this.summary = summary;
        this.url = url;
        this.userId = userId;
        this.categoryId = categoryId;
    }

    /**
     * The category object gets id 0 while categoryId and the resolved key stay null, so a detached
     * getCategory returns this object; once attached, the null resolved key makes getCategory run
     * a load with the null categoryId.
     */
    public CourseInfoExt(CourseBean bean) {
        this.courseId = bean.getId();
        this.level = bean.getDifficulty();
        this.name = bean.getTitle();
        this.icon = bean.getIcon();
        this.url = bean.getLink();
        this.category = new CategoryInfoExt(0L, bean.getCategory());
    }

    /**
     * A null info leaves every field null, including lessons, so an attached instance would query
     * its lessons later.
     */
    public CourseInfoExt(CourseInfo info) {
        if (info != null) {
            this.setCourseId(info.getCourseId());
            this.setCreateTime(info.getCreateTime());
            this.setPublishTime(info.getPublishTime());
            this.setLevel(info.getLevel());
            this.setEnrolledCount(info.getEnrolledCount());
            this.setLessonsCount(info.getLessonsCount());
            this.setLearnedLessonsCount(info.getLearnedLessonsCount());
            this.setHasEnrolled(info.isHasEnrolled());
            this.setName(info.getName());
            this.setIcon(info.getIcon());
            this.setSummary(info.getSummary());
            this.setUrl(info.getUrl());
            this.setCategoryId(info.getCategory().getCategoryId());
            // Lessons are filled up front, so getLessons returns these network lessons without
            // querying the database.
            this.lessons = new LinkedList<>();
            if (info.getLessons() != null) {
                for (LessonInfo lessonInfo : info.getLessons()) {
                    // Each lesson is tied to this course's id, set from info a few lines above.
                    this.lessons.add(new LessonInfoExt(lessonInfo, courseId.longValue()));
                }
            }
        }
    }

    /**
     * A null list gives a new empty list; otherwise there is one entry per element, in order.
     */
    public static List<CourseInfoExt> convert(List<CourseInfo> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        List<CourseInfoExt> beans = new ArrayList<>();
        for (CourseInfo info : list) {
            beans.add(new CourseInfoExt(info));
        }
        return beans;

    }

    /**
     * Same contract as convert, for CourseBean input: null gives an empty list, otherwise one
     * entry per bean.
     */
    public static List<CourseInfoExt> conver2(List<CourseBean> data) {
        if (data == null) {
            return new ArrayList<>();
        }
        List<CourseInfoExt> beans = new ArrayList<>();
        for (CourseBean bean : data) {
            beans.add(new CourseInfoExt(bean));
        }
        return beans;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, after which delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getCourseInfoDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** To-one relationship, resolved on first access. */
    public CategoryInfoExt getCategory() {
        // Example: after setCategory with a category of id 5, the key and resolved key are both 5
        // and no load happens; after setCategoryId(7) they differ, so the next call loads id 7.
        Long __key = this.categoryId;
        if (category__resolvedKey == null || !category__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                // When detached, whatever is cached is returned, even if it does not match
                // categoryId.
                return category;
            }
            CategoryInfoExtDao targetDao = daoSession.getCategoryInfoDao();
            CategoryInfoExt categoryNew = targetDao.load(__key);
            // The load runs outside the lock; only the paired write of category and its key is
            // locked, so readers under the same lock never see the two out of step.
            synchronized (this) {
                category = categoryNew;
                category__resolvedKey = __key;
            }
        }
        return category;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public Long getCourseId() {
        return courseId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getEnrolledCount() {
        return enrolledCount;
    }

    public Boolean getHasEnrolled() {
        // A missing enrollment flag is reported as false.
        return hasEnrolled == null?false:hasEnrolled;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getLearnedLessonsCount() {
        return learnedLessonsCount;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<LessonInfoExt> getLessons() {
        if (lessons == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query.
            List<LessonInfoExt> lessonInfoExts = daoSession.getLessonInfoDao().findByCourseId(this.getCourseId());
            synchronized (this) {
                // Re-checked under the lock so the first finished result is kept and not replaced.
                if (lessons == null) {
                    lessons = lessonInfoExts;
                }
            }
        }
        return lessons;
    }

    public Integer getLessonsCount() {
        return lessonsCount;
    }

    public Integer getLevel() {
        return level;
    }

    /**
     * Maps the level to 初级/中级/高级.
     */
    public String getLevelStr() {
        // Levels 0, 1 and 2 map to their own labels; any other value falls back to the level 0
        // label.
        switch (getLevel()) {
            case 0:
                return "初级";
            case 1:
                return "中级";
            case 2:
                return "高级";
            default:
                return "初级";
        }
    }

    public String getName() {
        return name;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetLessons() {
        // Also discards lessons filled by the CourseInfo constructor; the next getLessons queries
        // the database and needs a session.
        lessons = null;
    }

    public void setCategory(CategoryInfoExt category) {
        synchronized (this) {
            this.category = category;
            // Passing null clears categoryId as well.
            categoryId = category == null ? null : category.getCategoryId();
            // Setting the resolved key to the new id marks the given object as already resolved,
            // so getCategory returns it without loading.
            category__resolvedKey = categoryId;
        }
    }

    public void setCategoryId(Long categoryId) {
        // Leaves the cached category in place; the mismatch with the resolved key makes an
        // attached getCategory reload.
        this.categoryId = categoryId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setEnrolledCount(Integer enrolledCount) {
        this.enrolledCount = enrolledCount;
    }

    public void setHasEnrolled(Boolean hasEnrolled) {
        this.hasEnrolled = hasEnrolled;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLearnedLessonsCount(Integer learnedLessonsCount) {
        this.learnedLessonsCount = learnedLessonsCount;
    }

    public void setLessonsCount(Integer lessonsCount) {
        this.lessonsCount = lessonsCount;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so it prints only what is already loaded and triggers no
        // category or lesson query.
        return "CourseInfoExt{" +
                "courseId=" + courseId +
                ", createTime=" + createTime +
                ", level=" + level +
                ", enrolledCount=" + enrolledCount +
                ", lessonsCount=" + lessonsCount +
                ", learnedLessonsCount=" + learnedLessonsCount +
                ", hasEnrolled=" + hasEnrolled +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", summary='" + summary + '\'' +
                ", url='" + url + '\'' +
                ", categoryId=" + categoryId +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                ", category=" + category +
                ", category__resolvedKey=" + category__resolvedKey +
                ", lessons=" + lessons +
                ", userId=" + userId +
                '}';
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Like delete and refresh, this requires __setDaoSession to have been called with a
        // session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }


}
