/*
 * Declares the view and presenter pair for label content: the presenter loads items by id, handles
 * attention on an item at a position, and records attention tracking.
 */
package com.aldator.talicaiclient.presenter.channel;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.LabelContentBean;

import java.util.List;

public interface LabelContentContract {
    interface P extends BasePresenter<V> {
        void loadData(String id);

        void attention(LabelContentBean bean, int position);

        void trackAttention(String id, boolean isAttention, String topic);
    }

    interface V extends BaseView {
        void setContentData(List<LabelContentBean> data);

        /**
         * Overloaded with the next method; the argument types choose between updating from a flag
         * and updating from a whole bean.
         */
        void notifyItemChanged(int position, boolean isAttention);

        void notifyItemChanged(LabelContentBean data, int position);
    }
}
