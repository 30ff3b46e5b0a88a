/*
 * Links a view that receives AttentionStatusBean.TimelineBean lists with a presenter whose single
 * request, loadData, is keyed by a user_id string.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.AttentionStatusBean;

import java.util.List;

public interface SharedTradeUserContract {
    interface View extends BaseView {
        void setProductData(List<AttentionStatusBean.TimelineBean> TimelineBeanList);
    }

    interface Presenter extends BasePresenter<View> {
        void loadData(String user_id);
    }

}
