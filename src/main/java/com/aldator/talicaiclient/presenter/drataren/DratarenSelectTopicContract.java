/*
 * The presenter pages topic categories by a long cursor, a category string and a load-more flag.
 * The view receives category beans or TopicGroundBean.Rec lists.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.TopicCategoryBean;
import com.aldator.talicaiclient.model.bean.TopicGroundBean;

import java.util.ArrayList;
import java.util.List;

public interface DratarenSelectTopicContract {
    interface V extends BaseView {
        /**
         * Takes an ArrayList rather than a List, so callers must pass that concrete type.
         */
        void setCategoryTopic(ArrayList<TopicCategoryBean> categoryBeans, String name);

        void setTopicByCategory(List<TopicGroundBean.Rec> recBeans, int position);
    }

    interface P extends BasePresenter<V> {
        void getTopicCategory(long lastCursor, String category, boolean isLoadMore);

    }
}
