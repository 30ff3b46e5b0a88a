/*
 * Carries one channel section's data through four constructors, each filling a different subset of
 * the public fields and leaving the rest at Java defaults. Which constructor was used decides
 * which fields hold data. For example, the tabs-only constructor leaves name null and channel_id
 * 0.
 */
package com.aldator.talicaiclient.model.bean;

import com.aldator.domain.network.PostInfo;

import java.util.List;

public class ChannelPostBean extends Entity {
    public List<TopicBean> topics;
    public int channel_id;
    public String name;
    public String tab;
    public String tab_name;
    public int type;
    /**
     * Starts true, and only the eight-argument constructor can change it. isDiscussion is never
     * set by any constructor, so it stays false until assigned.
     */
    public boolean canLoadMore = true;
    public String message;
    public int position;
    public List<TopicBean> topic_source;

    public ChannelPostBean(int position, int channel_id, String name, String tab, String tab_name, int type, String message, boolean canLoadMore) {
        this.channel_id = channel_id;
        this.position = position;
        this.name = name;
        this.tab = tab;
        this.tab_name = tab_name;
        this.type = type;
        this.message = message;
        this.canLoadMore = canLoadMore;
    }

    public List<InvestmentChannelBean.Tabs> tabs;
    public boolean isDiscussion;

    public ChannelPostBean(List<InvestmentChannelBean.Tabs> tabs) {
        this.tabs = tabs;}

    public List<PostInfo> posts;

    /**
     * A channel's discussion area: its tab id, the pinned topics, the topics and the first posts.
     */
    public ChannelPostBean(String tab, List<TopicBean> topic_source, List<TopicBean> topics, List<PostInfo> posts) {
        this.tab = tab;
        this.topic_source = topic_source;
        this.topics = topics;
        this.posts = posts;
    }

    public ChannelPostBean(int channel_id, int position, String name) {
        this.channel_id = channel_id;
        this.position = position;
        this.name = name;
    }
}
