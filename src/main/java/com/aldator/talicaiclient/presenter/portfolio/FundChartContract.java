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
         * The y axis runs from minValue to maxValue; the last two values are the last points of
         * the first and of the later series.
         */
        void setChartLineData(LineData lineChartData,float minValue,float maxValue,float lastFirstValue,float lastSecondValue);

        void setXAxisLable(String start, String stateTimeTitle, String endTimeTitle);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * isShowLoadingAnim lets the caller reload the graph without the loading animation.
         */
        void loadPortfolioGraphInfo(long id,  String type,boolean isShowLoadingAnim);
    }
}
