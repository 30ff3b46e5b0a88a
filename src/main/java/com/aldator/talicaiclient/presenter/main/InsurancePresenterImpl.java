/*
 * Fetches the insurance tab page, shows it section by section, and caches it as JSON so the page
 * can also be shown from local storage. A network result goes through handleData, clears the error
 * state and is stored under a fixed key. loadInsuranceFromLocale reads that key back, parses it
 * with fastjson and shows it through the same handleData, falling back to loading or error states
 * when nothing usable is cached. track records icon clicks through the analytics library.
 */
package com.aldator.talicaiclient.presenter.main;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import app.core.analytics.Analytics;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.InsurancePageInfo;
import com.aldator.talicaiclient.ui.main.activity.InsuranceActivity;
import app.util2.AppUtils;
import com.aldator.talicaiclient.util.RxTransformers;

import javax.inject.Inject;

public class InsurancePresenterImpl extends BasePresenterImpl<InsuranceContract.View> implements InsuranceContract.Presenter {
    @Inject
    public InsurancePresenterImpl() {

    }

    @Override
    public void getInsurancePageInfo() {
        addSubscribe(remoteDataSource.getUserApiService()
                .getInsuranceTabInfo()
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<InsurancePageInfo>(view) {

                    @Override
                    public void onNext(InsurancePageInfo data) {
                        this.handleResult(data);
                    }

                    public void handleResult(InsurancePageInfo insurancePageInfo) {
                        handleData(insurancePageInfo);
                        view.closeError();
                        // The cache is written after the view is updated. The key must match the
                        // one read in loadInsuranceFromLocale, or the cached page is never found.
                        localDataSource.insertOrUpdate("insurance_info_5_13_2", JSON.toJSONString(insurancePageInfo));
                    }

                }));
    }

    @Override
    public void handleData(InsurancePageInfo insurancePageInfo) {
        // Any exception is logged, and a throwing setter skips every section after it. A null
        // page info ends here with nothing shown.
        try {
            view.setOrderLink(insurancePageInfo.getOrdersLink());
            view.setBanners(insurancePageInfo.getBanners());
            view.setServiceList(insurancePageInfo.getServiceList());
            view.assessments(insurancePageInfo.getProductAssessments());
            view.setTopicData(insurancePageInfo.getRecommendTopics());
            view.setInsuranceServiceList(insurancePageInfo.getInsServiceList());
            view.setNoticeData(insurancePageInfo.getAnnouncement());
            view.setSecretaryData(insurancePageInfo.getSecretary());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadInsuranceFromLocale() {
        try {
            String offLineData = localDataSource.queryByKey("insurance_info_5_13_2");
            // An empty cache shows the loading state; if parsing then yields no object and there
            // is no network connection, the error state is shown as well. Any exception from the
            // query or the parse is caught and only logged.
            if (TextUtils.isEmpty(offLineData)) {
                view.showLoading();
            }
            InsurancePageInfo infos = JSON.parseObject(offLineData, InsurancePageInfo.class);
            if (infos != null) {
                handleData(infos);
            } else {
                if (!AppUtils.isNetworkConnected(TLCApp.appContext)) {
                    view.showError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void track(String name, String url) {
        // Sends an IconClick event as alternating property names and values: the page title, this
        // activity's class name as the screen name, and the icon's name and link.
        Analytics.track("IconClick",
                "$title", "保险页", "$screen_name", InsuranceActivity.class.getName(),
                "icon_name", name, "icon_link", url);
    }

}
