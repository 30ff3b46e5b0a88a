/*
 * Connects a product-follow screen to a presenter that loads one timeline item by topic id and
 * code, follows items by type and id, and changes a fund's option state.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.AttentionStatusBean;

public interface AttentionProductContract {
    interface View extends BaseView{
        void setProductData(AttentionStatusBean.TimelineBean bean );

        void changeFollowStatus(int state,boolean status);
    }

    interface Presenter extends BasePresenter<View>{
        void loadProductData(int product_topic_id,String code);
        void follow(int type,long itemId,boolean optionState);
        /**
         * Unlike follow, this names the fund by its fund and share codes and adds a list position.
         */
        void optionFund(int positon, String fundCode, String shareCode, boolean optionState);
    }
}
