/*
 * Serializable pair of lists, tag actions and topics, held by reference and null until set; for
 * the bean to serialize, the elements in both lists must be Serializable too.
 */
package com.aldator.talicaiclient.model.bean;

import com.aldator.domain.temporary.TagBean;

import java.io.Serializable;
import java.util.List;

public class WritePanelActionBean implements Serializable {
    private List<TagBean> actions;
    private List<TopicBean> topics;

    public List<TagBean> getActions() {
        return actions;
    }

    public void setActions(List<TagBean> actions) {
        this.actions = actions;
    }

    public List<TopicBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }
}
