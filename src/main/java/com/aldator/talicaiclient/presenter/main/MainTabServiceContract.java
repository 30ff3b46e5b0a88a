/*
 * Declares the service tab view and a presenter that loads service info from remote or local data,
 * an upgrade gift bag, recommended topics and a public notice. The presenter also tracks service
 * items and starts other apps. Results return as ServiceBeanNew, WelfareBean coupon lists and a
 * GHNoticeInfo.
 */
package com.aldator.talicaiclient.presenter.main;

import android.content.Context;

import com.aldator.domain.network.GHNoticeInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.ServiceBean;
import com.aldator.talicaiclient.model.bean.ServiceBeanNew;
import com.aldator.talicaiclient.model.bean.WelfareBean;

import java.util.List;

public interface MainTabServiceContract {
    interface View extends BaseView {
        void setServiceData(ServiceBeanNew toJavaObject,boolean is_loadmore);

        void showUpgradeGiftBagDialogFragment(List<WelfareBean.CouponsBean> data);

        void changePublicNoticeState(GHNoticeInfo body);

        void showOpenTimiDialog(String url);
    }

    interface Presenter extends BasePresenter<View> {
        void loadServiceInfo();
        void loadServiceInfoFromLocal();
        void loadUpgradeGiftBag();
        void loadRecommendTopics();
        void track(ServiceBeanNew.ServiceListBean view);
        /**
         * startOrDownloadApp takes a package name and a URL, while startApp takes only the package
         * name; both need a Context.
         */
        void startOrDownloadApp(Context mContext, String packageName, String url);
        void startApp(Context mContext, String packageName);
        void loadPublicNoticeInfo();
    }
}
