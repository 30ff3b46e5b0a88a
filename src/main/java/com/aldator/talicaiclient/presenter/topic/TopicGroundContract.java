/*
 * Fills a topic ground screen either with a whole TopicGroundBean or tab by tab with Rec lists.
 * setNoNet lets the presenter report a missing network.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.TopicGroundBean;

import java.util.List;

public interface TopicGroundContract {
    interface Presenter extends BasePresenter<View> {
        void handleDateByTab(List<TopicGroundBean.Rec> tab);
        void handleTopicData(TopicGroundBean t);
        void getDataByTab(int productId, int tabId);
        /**
         * The only presenter method that returns a value: a boolean answer for the given tab
         * state.
         */
        boolean getDataByTabFromLocal(int tabState);
        void getTopicGround();
    }

    interface View extends BaseView {
        void setDataByTab(List<TopicGroundBean.Rec> recs);
        void setTopicGround(TopicGroundBean t);
        void setNoNet();
    }
}
