/*
 * Serializable lesson bean holding text, a URL, a creation time, a learned flag and a nested list
 * of lessons, and ordering lessons by lessonId alone.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class LessonInfo implements Serializable, Comparable<LessonInfo> {
    private String content;
    private long createTime;
    private double debug;
    private boolean hasLearned;
    private long lessonId;
    private List<LessonInfo> lessons;
    private String name;
    private String url;

    @Override
    public int compareTo(LessonInfo lessonInfo) {
        // Long.compare returns negative, zero or positive without the overflow a subtraction of
        // two longs could hit; with ids 5 and 9 the result is negative, so an ascending sort puts
        // lesson 5 first. Other fields play no part, and since equals is not overridden, two
        // distinct lessons with equal ids compare as 0, which a TreeSet treats as duplicates and
        // keeps only one of. A null argument throws NullPointerException.
        int difference = Long.compare(getLessonId(), lessonInfo.getLessonId());
        return difference;
    }

    public String getContent() {
        return this.content;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public double getDebug() {
        return this.debug;
    }

    public long getLessonId() {
        return this.lessonId;
    }

    public List<LessonInfo> getLessons() {
        return this.lessons;
    }

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isHasLearned() {
        return this.hasLearned;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDebug(double debug) {
        this.debug = debug;
    }

    public void setHasLearned(boolean hasLearned) {
        this.hasLearned = hasLearned;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessons(List<LessonInfo> lessons) {
        this.lessons = lessons;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
