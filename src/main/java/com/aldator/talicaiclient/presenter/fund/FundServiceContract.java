/*
 * Declares the view and presenter pair for the fund tab. The presenter starts two countdowns,
 * loads tab data, maps banners to URL strings and records tracking. Each countdown has its own
 * text and state setters on the view.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FundTabBeanV1;
import com.aldator.talicaiclient.model.bean.FundTabBeanV1Banner;

import java.util.List;

public interface FundServiceContract {
    interface View extends BaseView {
        void setTimeDownStr(CharSequence timeDownStrRun);

        void changeTimeDownState(int state);

        /**
         * Pairs with changeTimeDownState2 for the second countdown.
         */
        void setTimeDownStr2(CharSequence timeDownStrRun);

        void changeTimeDownState2(int state);

        void setLongProfitButtonText(String btn_content);

        void setFundTabData(FundTabBeanV1 body, boolean isLoadMore);
    }


    interface Presenter extends BasePresenter<View> {
        void startTimeDown(int type, long startTime);

        /**
         * Takes both a start time and an end time, unlike startTimeDown, which takes a type and a
         * start time.
         */
        void startLongProfitTimeDown(long startTime, long endTime);

        void loadFundTabData();

        /**
         * Maps a list of banner beans to a list of strings.
         */
        List<String> getUrlStrings(List<FundTabBeanV1Banner> banners);

        void track(int id, String event, String title);
    }
}
