/*
 * Pairs a privilege level screen with a presenter that loads welfare data, which reaches the view
 * as a WelfareBean, and claims one coupon. The result of a claim can reach the screen through
 * showPromptDialog and updateLevelPrompt.
 */
package com.aldator.talicaiclient.presenter.level;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.WelfareBean;

public interface PrivilegeLevelContract {
    interface Presenter extends BasePresenter<View> {
        void loadWelfareData();

        /**
         * The list position travels with the coupon bean, so the caller must pass the index that
         * matches the bean.
         */
        void getWelfareCoupon(WelfareBean.CouponsBean data, int position);
}

    interface View extends BaseView {
        void setLevelCouponData(WelfareBean data);

        void showPromptDialog(String result,String content, String args);

        void updateLevelPrompt(boolean result);

    }
}
