package com.aldator.talicaiclient.presenter.portfolio;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import com.github.mikephil.charting.data.LineData;

/**
 * Each Presenter here is typed to this file's View, so it cannot be attached to another contract's
 * view.
 */
public interface FundChartContract {
    interface View extends BaseView {
        /**
         * Both max_value and trueMaxValue are passed, so the view gets two separate maximum
         * values.
         */
        void setChartLineData(LineData lineChartData,float max_value,float trueMaxValue,float oneDayValue,float min_value);

        void setXAxisLable(String start, String stateTimeTitle, String endTimeTitle);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * isShowLoadingAnim lets the caller reload the graph without the loading animation.
         */
        void loadPortfolioGraphInfo(long id,  String type,boolean isShowLoadingAnim);
    }
}
