/*
 * Course topic with an id, creation time, icons, name, summary and URL. coursesTopics nests
 * further topics, and courses holds CourseInfo entries, which can point back to a CourseTopic.
 * Java serialization writes a shared object once and refers back to it, so such cycles do not
 * recurse without end.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class CourseTopic implements Serializable {

    public long courseTopicId;
    public long createTime;

    public String icon;
    public String iconSm;
    public String name;
    public String summary;
    public String url;
    public List<CourseTopic> coursesTopics;
    public List<CourseInfo> courses;

    public long getCourseTopicId() {
        return courseTopicId;
    }

    public List<CourseInfo> getCourses() {
        return courses;
    }

    /**
     * The accessor names getCourses_topics/setCourses_topics and getIcon_sm/setIcon_sm differ from
     * the field names coursesTopics and iconSm, so anything that matches by name sees two
     * different spellings.
     */
    public List<CourseTopic> getCourses_topics() {
        return coursesTopics;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getIcon() {
        return icon;
    }

    public String getIcon_sm() {
        return iconSm;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public void setCourseTopicId(long courseTopicId) {
        this.courseTopicId = courseTopicId;
    }

    public void setCourses(List<CourseInfo> courses) {
        this.courses = courses;
    }

    public void setCourses_topics(List<CourseTopic> coursesTopics) {
        this.coursesTopics = coursesTopics;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIcon_sm(String iconSm) {
        this.iconSm = iconSm;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
