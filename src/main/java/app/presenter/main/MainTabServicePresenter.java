package app.presenter.main;

import com.aldator.network.ApiClient;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.GHNoticeInfo;
import com.aldator.talicaiclient.model.bean.ServiceBeanNew;
import com.aldator.talicaiclient.model.bean.WelfareBean;
import com.aldator.talicaiclient.presenter.main.MainTabServiceContract;
import com.aldator.talicaiclient.ui.main.fragment.MainTabServiceFragment;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util2.ActivityStack;

import java.util.List;
import app.core.analytics.Analytics;

/**
 * Presenter for the service tab. The service page comes from the network and is kept as fastjson
 * text under "service_info" so that the next start shows it before the network answers.
 */
public class MainTabServicePresenter extends RxPresenter<MainTabServiceContract.View> implements MainTabServiceContract.Presenter {

    private static final String CACHE_KEY = "service_info";

    @Override
    public void loadServiceInfo() {
        addDisposable(ApiClient.getBankCardApi().getServiceInfo()
                .compose(RxTransformers.<ServiceBeanNew>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<ServiceBeanNew>(view) {
                    @Override
                    public void onNext(ServiceBeanNew serviceBean) {
                        view.closeError();
                        view.setServiceData(serviceBean, false);
                        realmHelper.insertOrUpdate(CACHE_KEY, JSON.toJSONString(serviceBean));
                    }
                }));
        loadPublicNoticeInfo();
    }

    @Override
    public void loadServiceInfoFromLocal() {
        try {
            String cached = realmHelper.queryByKey(CACHE_KEY);
            if (TextUtils.isEmpty(cached)) {
                return;
            }
            ServiceBeanNew serviceBean = JSON.parseObject(cached, ServiceBeanNew.class);
            if (serviceBean != null) {
                view.setServiceData(serviceBean, false);
            }
        } catch (Exception e) {
            // An unreadable cache is ignored; the network load replaces it.
        }
    }

    @Override
    public void loadUpgradeGiftBag() {
        // Gift bags belong to an account, so nothing is asked for while logged out.
        if (!AldatorApplication.isLogin()) {
            return;
        }
        addDisposable(ApiClient.getWelfareApi().getUpgradeGiftBag()
                .compose(RxTransformers.<List<WelfareBean.CouponsBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<WelfareBean.CouponsBean>>(null) {
                    @Override
                    public void onNext(List<WelfareBean.CouponsBean> coupons) {
                        if (view != null) {
                            view.showUpgradeGiftBagDialogFragment(coupons);
                        }
                    }
                }));
    }

    /**
     * The recommended topics are part of the service page: the cached page is shown again so that
     * the topic list follows it while the network load is under way.
     */
    @Override
    public void loadRecommendTopics() {
        loadServiceInfoFromLocal();
    }

    @Override
    public void track(ServiceBeanNew.ServiceListBean bean) {
        Analytics.track("IconClick",
                "$title", "服务页",
                "$screen_name", MainTabServiceFragment.class.getName(),
                "icon_name", bean.getTitle(),
                "icon_link", bean.getLink());
    }

    /**
     * An installed app is offered through the view's dialog; otherwise the download page opens in
     * the browser.
     */
    @Override
    public void startOrDownloadApp(Context context, String packageName, String url) {
        if (ActivityStack.isAppInstalled(context, packageName)) {
            view.showOpenTimiDialog(packageName);
        } else if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void startApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void loadPublicNoticeInfo() {
        addDisposable(ApiClient.getBankCardApi().getPublicNotice()
                .compose(RxTransformers.<GHNoticeInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<GHNoticeInfo>(null) {
                    @Override
                    public void onNext(GHNoticeInfo notice) {
                        if (view != null) {
                            view.changePublicNoticeState(notice);
                        }
                    }
                }));
    }
}
