/*
 * Declares the view and presenter pair for fund detail. The presenter loads fund info and graph
 * data by id and period, adds or removes the fund from the optional list, verifies the account,
 * and records tracking and share events. The view receives the detail, the chart data with axis
 * ranges, and calls that open account, evaluation or purchase steps.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.FundBean;

import com.github.mikephil.charting.data.LineData;

public interface FundDetailContract {

    interface View extends BaseView {
        void setOptionButtonText(String text, boolean isChecked);
        void setFundDetailData(FundBean fundDetail);
        void setXAxisLable(String startTime, String endTime);
        /**
         * Takes separate minimum and maximum values for the left and right Y axes, so the chart
         * carries two scales.
         */
        void setChartLineData(LineData data, float yLeftAxisMin, float yLeftAxisMax,float yRightAxisMin, float yRightAxisMax);

        void showImprovePersonalInformationSheetDialog(AccountBean accountBean);
        void showJoinEvaluationSheetDialog(AccountBean accountBean);
        /**
         * The boolean flag tells the view whether to go on to buying.
         */
        void showEvaluationSheetDialog(AccountBean accountBean, boolean isRedirectToBuy);
        void gotoPurchasePage();
        void gotoOpeningAccountPage(AccountBean accountBean);

        /**
         * Lets the presenter read the fund id back from the view.
         */
        String getFundId();
    }

    interface Presenter extends BasePresenter<View> {
        void getFundInfo(String id);
        void getFundGraphInfo(String id, String period);
        void addOptional(String id, String topic);
        void deleteOptional(String id, String topic);
        void verifyAccount(FundBean fundBean, boolean flag);
        /**
         * Overloaded with the next method, which leaves out the isOptional flag.
         */
        void track(FundBean fundBean, boolean isOptional, String act);
        void track(FundBean fundBean, String act);

        void shareEventStatistics(String eventContent, String labelPlatform, String label);
    }

}
