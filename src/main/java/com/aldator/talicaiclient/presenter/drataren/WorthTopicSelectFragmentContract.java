/*
 * getTopics takes a type string, an int category and an isMine flag, and followTopic takes one
 * DratarenTopicBean. The view's only callback receives a DratarenTopicBean list.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.DratarenTopicBean;

import java.util.List;

public interface WorthTopicSelectFragmentContract {
    interface V extends BaseView {
        void setTopicData(List<DratarenTopicBean> hotTopices);


    }

    interface P extends BasePresenter<V> {
        void getTopics(String type, int category, boolean isMine);

        void followTopic(DratarenTopicBean topicBean);
    }
}
