/*
 * Serializable course record: ids, audio URLs, category, enrolment state, speaker, level, lesson
 * counts, share text and URL, and start, end and publish times. It also nests a linked course in
 * audio_course, a CourseTopic, a list of child courses and a list of lessons, so one type carries
 * both a single course and course listings. Apart from getLevelStr, which turns level into a
 * difficulty label, and question_category, which starts at 6, every member stores or returns a
 * field unchanged.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance works only if every non-null object it reaches, including category and
 * the lessons entries, is itself Serializable.
 */
public class CourseInfo implements Serializable{
    private long audioCourseId;
    private String audioUrl;
    private CategoryInfo category;
    private long courseId;

    private long createTime;
    private int enrolledCount;
    private boolean hasEnrolled;

    private String introductionAudioUrl;
    private long publishTime;
    private long roomId;

    private String speakerIntroduction;
    private String speakerName;
    private int userLimit;
    private String icon;
    private int level;
    /**
     * lessonsCount and learnedLessonsCount are stored as given; neither is derived from the
     * lessons list or from the other.
     */
    private int lessonsCount;
    private String icons;
    private String name;
    private String shareText;
    private String shareUrl;
    private long startTime;
    private long endTime;
    private String summary;
    private String url;
    private double debug;
    private int learnedLessonsCount;

    /**
     * Same type as this class; audioCourseId is a separate field, and nothing here keeps it equal
     * to the linked course's id.
     */
    private CourseInfo audio_course;
    private CourseTopic courses_topic;

    /**
     * Starts at 6 for every instance made with new; only setQuestion_category replaces it.
     */
    private int question_category = 6;

    private List<CourseInfo> courses;

    private List<LessonInfo> lessons;

    public long getAudioCourseId() {
        return audioCourseId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public CourseInfo getAudio_course() {
        return audio_course;
    }

    public CategoryInfo getCategory() {
        return category;
    }

    public long getCourseId() {
        return courseId;
    }

    public List<CourseInfo> getCourses() {
        return courses;
    }

    public CourseTopic getCourses_topic() {
        return courses_topic;
    }

    /**
     * Boxes the primitive field, so the result is never null and is 0 when no time was set.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public double getDebug() {
        return debug;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getEnrolledCount() {
        return enrolledCount;
    }

    public String getIcon() {
        return icon;
    }

    public String getIcons() {
        return icons;
    }

    public String getIntroductionAudioUrl() {
        return introductionAudioUrl;
    }

    public int getLearnedLessonsCount() {
        return learnedLessonsCount;
    }

    public List<LessonInfo> getLessons() {
        return lessons;
    }

    public int getLessonsCount() {
        return lessonsCount;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Maps level 0 to 初级 (beginner), 1 to 中级 (intermediate) and 2 to 高级 (advanced), each after the
     * prefix 难易程度： (difficulty); any other value, such as 3 or -1, keeps the initial default and
     * so reads the same as 0.
     */
    public String getLevelStr() {
        String levelStr = "难易程度：初级";
        switch (getLevel()) {
            case 0:
                levelStr = "难易程度：初级";
                break;
            case 1:
                levelStr = "难易程度：中级";
                break;
            case 2:
                levelStr = "难易程度：高级";
                break;
        }
        return levelStr;
    }

    public String getName() {
        return name;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public int getQuestion_category() {
        return question_category;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSpeakerIntroduction() {
        return speakerIntroduction;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public int getUserLimit() {
        return userLimit;
    }

    /**
     * false until setHasEnrolled(true) is called; enrolledCount is a separate field and is not
     * updated along with it.
     */
    public boolean isHasEnrolled() {
        return hasEnrolled;
    }

    public void setAudioCourseId(long audioCourseId) {
        this.audioCourseId = audioCourseId;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setAudio_course(CourseInfo audio_course) {
        this.audio_course = audio_course;
    }

    public void setCategory(CategoryInfo category) {
        this.category = category;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourses(List<CourseInfo> courses) {
        this.courses = courses;
    }

    public void setCourses_topic(CourseTopic courses_topic) {
        this.courses_topic = courses_topic;
    }

    /**
     * Takes a primitive long, so null can never be stored, even though the getter returns Long.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDebug(double debug) {
        this.debug = debug;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEnrolledCount(int enrolledCount) {
        this.enrolledCount = enrolledCount;
    }

    public void setHasEnrolled(boolean hasEnrolled) {
        this.hasEnrolled = hasEnrolled;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIcons(String icons) {
        this.icons = icons;
    }

    public void setIntroductionAudioUrl(String introductionAudioUrl) {
        this.introductionAudioUrl = introductionAudioUrl;
    }

    public void setLearnedLessonsCount(int learnedLessonsCount) {
        this.learnedLessonsCount = learnedLessonsCount;
    }

    /**
     * Stores the list reference as given, null included; lessonsCount is not changed to match its
     * size.
     */
    public void setLessons(List<LessonInfo> lessons) {
        this.lessons = lessons;
    }

    public void setLessonsCount(int lessonsCount) {
        this.lessonsCount = lessonsCount;
    }

    /**
     * Accepts any int without a range check; only 0, 1 and 2 get distinct labels from getLevelStr.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setQuestion_category(int question_category) {
        this.question_category = question_category;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSpeakerIntroduction(String speakerIntroduction) {
        this.speakerIntroduction = speakerIntroduction;
    }

    public void setSpeakerName(String speakerName) {
        this.speakerName = speakerName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * userLimit and enrolledCount are independent ints; nothing here compares them.
     */
    public void setUserLimit(int userLimit) {
        this.userLimit = userLimit;
    }
}
