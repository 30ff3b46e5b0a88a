/*
 * Lets a reinvestment manager screen load configuration items by type and verify or save a plan by
 * id and amount. The view lists ReinvestConfigBean items, opens a result screen with the saved
 * result or starts auto reinvestment.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.domain.temporary.ReinvestConfigBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.ReinvestSaveApiBean;

import java.util.List;

public interface ReinvestManagerContract {

    interface V extends BaseView {

        void setPageData(List<ReinvestConfigBean> data);

        void goResultActivity(ReinvestSaveApiBean reinvestSaveApiBean);

        void autoReinvest();

    }

    interface P extends BasePresenter<V> {
        void getReinvestConfigList(int type);

        /**
         * planAmount is passed as a String, not a number, in both reinvestSave and reinvestVerify.
         */
        void reinvestSave(int id, String planAmount);

        void reinvestVerify(int id, String planAmount);
    }
}
