/*
 * Declares the view and presenter pair for label tabs: the presenter loads labels by id, and the
 * view receives them and can switch to a tab position.
 */
package com.aldator.talicaiclient.presenter.channel;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.LabelBean;

import java.util.List;

public interface LabelTabContract {
    interface P extends BasePresenter<V> {
        void loadLabelData(String id);
    }

    interface V extends BaseView {
        void setLabelData(List<LabelBean> data);

        void changeTab(int position);
    }
}
