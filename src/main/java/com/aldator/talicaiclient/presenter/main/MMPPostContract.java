/*
 * Declares a topic post list view and a presenter that loads a topic notice and loads posts by
 * topic id, page and an order_by string. The view also exposes getTopic, which returns its
 * TopicTabInfo.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.NoticeBean;
import com.aldator.talicaiclient.model.bean.TopicTabInfo;

import java.util.List;

public interface MMPPostContract {
    interface Presenter extends BasePresenter<View> {
        void getNotice(String topicId);
        void getPosts(String topic_id, int page, String order_by);
    }

    interface View extends BaseView {
        TopicTabInfo getTopic();
        void setData(List<PostInfo> data);
        void setNoticeData(NoticeBean body);
    }
}
