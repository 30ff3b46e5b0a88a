/*
 * Declares the insurance page view and a presenter with two load calls, getInsurancePageInfo and
 * loadInsuranceFromLocale, plus handleData, which takes an InsurancePageInfo. The view has one
 * setter for each page block: notice, banners, service lists, Q&A, recommended topics, product
 * assessment, products, secretary and an order link.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.domain.network.BannerInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.InsurancePageInfo;
import com.aldator.talicaiclient.model.bean.JumpMenuBean;
import com.aldator.talicaiclient.model.bean.JumpServiceBean;
import com.aldator.talicaiclient.model.bean.ProductInsBean;

import java.util.List;

/**
 * Title:保险相关contract
 */


public interface InsuranceContract {
    interface View extends BaseView {
        void setNoticeData(BannerInfo pageinfo);

        void setBanners(List<JumpMenuBean> banners);

        void setServiceList(List<JumpServiceBean> service_list);

        void setInsService(List<JumpMenuBean> list);

        /**
         * setQASinfo, setTopicData and assessments take the nested QAS, RecomTopic and
         * ProductAssessment types of InsurancePageInfo, the class that handleData accepts.
         */
        void setQASinfo(List<InsurancePageInfo.QAS> qas_list);

        /**
         * A separate boolean switch that sits beside the list that setTopicData takes.
         */
        void setShowTopics(boolean showTopics);

        void setTopicData(List<InsurancePageInfo.RecomTopic> recom_topics);

        void assessments(InsurancePageInfo.ProductAssessment assessments);

        void setProducts(List<ProductInsBean> list);

        void setInsuranceServiceList(List<BannerInfo> data);

        void setSecretaryData(BannerInfo secretary);

        void setOrderLink(String url);
    }

    interface Presenter extends BasePresenter<View> {
        void getInsurancePageInfo();

        void handleData(InsurancePageInfo body);

        void track(String insuranceScreenActivity, String pageShow);

        void loadInsuranceFromLocale();
    }
}
