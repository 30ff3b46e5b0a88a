/*
 * Carries a search response split by kind: lists of users, topics, posts, courses and fund
 * results, a single group, and the total, start and end counters. The fields are public and are
 * also reached through getters and setters, so both paths read and change the same state.
 */
package com.aldator.domain.network;

import java.util.List;

/**
 * 搜索返回bean类
 */

public class SearchResult {
    /**
     * These counters are plain ints that default to 0 when unset; nothing in this class ties them
     * to the sizes of the lists.
     */
    public int total;
    public int start;
    public int end;
    public List<UserBean> users;
    public List<TopicInfo> topics;
    public List<PostInfo> posts;
    public GroupInfo group;
    public List<CourseInfo> courses;

    public List<CourseInfo> getCourses() {
        return courses;
    }

    public List<FundSearchResult> getData() {
        return data;
    }

    public int getEnd() {
        return end;
    }

    public GroupInfo getGroup() {
        return group;
    }

    public List<PostInfo> getPosts() {
        return posts;
    }

    public int getStart() {
        return start;
    }

    public List<TopicInfo> getTopics() {
        return topics;
    }

    public int getTotal() {
        return total;
    }

    public List<UserBean> getUsers() {
        return users;
    }

    public void setCourses(List<CourseInfo> courses) {
        this.courses = courses;
    }

    public void setData(List<FundSearchResult> data) {
        this.data = data;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setGroup(GroupInfo group) {
        this.group = group;
    }

    public void setPosts(List<PostInfo> posts) {
        this.posts = posts;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setTopics(List<TopicInfo> topics) {
        this.topics = topics;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }

    /**
     * Declared after the accessors that use it, which Java allows for fields; getData and setData
     * read and write it.
     */
    public List<FundSearchResult> data; //基金搜索的返回数据
}
