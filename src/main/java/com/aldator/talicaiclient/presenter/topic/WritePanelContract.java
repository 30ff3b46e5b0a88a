/*
 * A parameterless loadData fills a writing panel with two lists, TagBean actions and TopicBean
 * topics, and each list has its own View setter.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.TopicBean;

import java.util.List;

public interface WritePanelContract {


    public interface P extends BasePresenter<V>{
        void loadData();
    }

    public interface V extends BaseView{
        void setActions(List<TagBean> tagInfos);
        void setTopics(List<TopicBean> topicInfos);
    }
}
