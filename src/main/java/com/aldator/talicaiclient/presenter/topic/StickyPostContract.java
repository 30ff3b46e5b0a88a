/*
 * Loads the TagBean items for a topic id and passes them to the View through setData.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface StickyPostContract {
    interface V extends BaseView {
        void setData(List<TagBean> items);
    }

    interface P extends BasePresenter<V> {
        void loadData(long topicId);
    }
}
