package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;
import java.util.List;
import com.aldator.domain.network.TopicInfo;

/**
 * Describes a group tab: its name, subtitle, avatar and color, two tab lists, and its latest
 * topics. Top and bottom tabs are separate lists of the same TabItemBean type, kept in the order
 * given. latestTopics holds TopicInfo, the type DratarenTopicBean's constructor takes, so each can
 * be turned into that display form.
 */
public class GroupTabBean implements Serializable {
    private String avatar;
    /**
     * Separate from topTabs though of the same type; nothing here moves items between the two
     * lists.
     */
    private List<TabItemBean> bottomTabs;
    private String color;
    /**
     * Stored as given; converting an element with new DratarenTopicBean(info) copies six of its
     * values.
     */
    private List<TopicInfo> latestTopics;
    private String name;
    private String subTitle;
    private List<TabItemBean> topTabs;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<TabItemBean> getBottomTabs() {
        return bottomTabs;
    }

    public void setBottomTabs(List<TabItemBean> bottomTabs) {
        this.bottomTabs = bottomTabs;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<TopicInfo> getLatestTopics() {
        return latestTopics;
    }

    public void setLatestTopics(List<TopicInfo> latestTopics) {
        this.latestTopics = latestTopics;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public List<TabItemBean> getTopTabs() {
        return topTabs;
    }

    public void setTopTabs(List<TabItemBean> topTabs) {
        this.topTabs = topTabs;
    }
}
