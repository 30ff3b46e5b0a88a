/*
 * Fetches the insurance tab's page data, shows it section by section, and keeps a JSON copy in
 * local storage so the tab can be filled before the network answers. loadInsuranceFromLocale reads
 * that copy under the key "insurance_info_6_14_0", and getInsurancePageInfo rewrites it after each
 * successful fetch. Both paths hand the parsed InsurancePageInfo to handleData, which pushes each
 * section to the view. applyItemTypes tags the hot-service list with a layout type before it
 * reaches the view, and track reports icon clicks.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.model.bean.InsurancePageInfo;
import com.aldator.talicaiclient.model.bean.JumpServiceBean;
import com.aldator.talicaiclient.presenter.main.InsuranceContract;
import com.aldator.talicaiclient.ui.insurance.activity.InsuranceActivity;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util2.AppUtils;
import app.util.RxTransformers;

import java.util.List;
import app.core.analytics.Analytics;

public class InsurancePresenter extends RxPresenter<InsuranceContract.View> implements InsuranceContract.Presenter {

    @Override
    public void getInsurancePageInfo() {
        // The subscription is registered with addDisposable, and request errors are left to
        // ErrorHandlingObserver, which is given the view.
        addDisposable(ApiClient.getAppService().getInsuranceTabInfo().compose(RxTransformers.unwrapFlowable()).
                subscribeWith(new ErrorHandlingObserver<InsurancePageInfo>(view) {
                    @Override
                    public void onNext(InsurancePageInfo insurancePageInfo) {
                        handleData(insurancePageInfo);
                        // The error view is closed only after the new data has been applied, and
                        // the cache is then overwritten so the next local load shows this
                        // response.
                        view.closeError();
                        //更新缓存数据
                        realmHelper.insertOrUpdate("insurance_info_6_14_0", JSON.toJSONString(insurancePageInfo));
                    }
                }));
    }

    @Override
    public void handleData(InsurancePageInfo insurancePageInfo) {
        // An exception from any setter is logged and skips every setter after it, so the
        // sections that follow stay unset.
        try {
            // 展现论坛
            view.setShowTopics(insurancePageInfo.isShow_topics());

            //我的保单
            view.setOrderLink(insurancePageInfo.getOrdersLink());

            //Banner
            view.setBanners(insurancePageInfo.getBanners());

            //热门服务
            view.setServiceList(applyItemTypes(insurancePageInfo.getServices()));

            //热销
            view.setProducts(insurancePageInfo.getProducts());

            view.setInsService(insurancePageInfo.getIns_services());

            view.setInsuranceServiceList(insurancePageInfo.getInsServiceList());

            // 问答
            view.setQASinfo(insurancePageInfo.getQas());

            //热门讨论
            view.setTopicData(insurancePageInfo.getTopics());

            //公告
            view.setNoticeData(insurancePageInfo.getAnnouncement());

            //小秘书
            view.setSecretaryData(insurancePageInfo.getSecretary());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Item type follows the number of services; more than five leaves type 0
    public final List<JumpServiceBean> applyItemTypes(List<JumpServiceBean> services) {
        if (services != null && services.size() != 0) {
            int itemType;
            // One type is picked from the list length and shared by every item: four services give
            // each bean item type 4, and three give type 3. The beans are changed in place and the
            // same list is returned; null or empty input comes back untouched.
            switch (services.size()) {
                case 1:
                case 2:
                    itemType = 2;
                    break;
                case 3:
                    itemType = 3;
                    break;
                case 4:
                case 5:
                    itemType = 4;
                    break;
                default:
                    itemType = 0;
                    break;
            }

            for (JumpServiceBean bean : services) {
                bean.setItemType(itemType);
            }
        }
        return services;
    }

    @Override
    public void loadInsuranceFromLocale() {

        try {

            String responseString = realmHelper.queryByKey("insurance_info_6_14_0");

            // An empty cache means nothing can be drawn yet, so the loading view is shown and the
            // network request is left to fill the page.
            if (TextUtils.isEmpty(responseString)) {
                view.showLoading();
            }

            InsurancePageInfo insurancePageInfo = JSON.parseObject(responseString,
                    InsurancePageInfo.class);

            // A null parse result with no network leaves nothing to show, so the error view is
            // raised; when online, nothing is shown here.
            if (insurancePageInfo != null) {
                handleData(insurancePageInfo);
            } else if (!AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
                view.showError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void track(String app_Title, String link) {
        // Icon clicks on this page are reported with a fixed page title and the InsuranceActivity
        // class name as the screen, plus the clicked icon's title and link.
        Analytics.track("IconClick",
                "$title", "保险页",
                "$screen_name", InsuranceActivity.class.getName(),
                "icon_name", app_Title,
                "icon_link", link
        );
    }

}
