/*
 * Presenter behind a trade share screen: it records a trade status with the server and only then
 * tells the view to share, loads the share image data for an order, and logs share events with a
 * label chosen by channel. Each request is registered with addDisposable and reports failures
 * through an ErrorHandlingObserver bound to the view.
 */
package presenter.trade;

import android.text.TextUtils;

import app.api.TradeApi;
import com.aldator.domain.network.ShareImgBean;
import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import com.aldator.talicaiclient.presenter.trade.TradeSharedContract;
import app.util.RxTransformers;

import java.util.Map;
import app.core.analytics.Analytics;

public class TradeSharedPresenter extends RxPresenter<TradeSharedContract.View> implements TradeSharedContract.Presenter {
    /**
     * Builds the request from getPageParams(-1) plus type and continue_stages, and shows loading
     * before the call is made.
     */
    @Override
    public void createTradeStatus(int type, int continue_stages, final int shareType) {
        Map<String, Object> paramsMap = getPageParams(-1);
        paramsMap.put("type",type);
        paramsMap.put("continue_stages",continue_stages);
        view.showLoading();
        addDisposable(apiManager.getTradeApi().createTradeStatus(paramsMap).compose(RxTransformers.<Object>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<Object>(view) {
            @Override
            public void onNext(Object result) {
                // The share starts only after the status request emits a result; shareType is
                // passed through unchanged.
                view.onShare(shareType);
            }
        }));
    }
    
    @Override
    public void loadData(String order) {
        addDisposable(apiManager.getTradeApi().getShareInfo(order).compose(RxTransformers.<ShareImgBean.ImgData>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<ShareImgBean.ImgData>(view) {
            @Override
            public void onNext(ShareImgBean.ImgData result) {
                view.setShareInfo(result);
            }
        }));
    }
    
    @Override
    public void shareEventStatistics(String channel, String platform) {
        // TextUtils.equals tolerates null, so any channel other than the two constants, including
        // null, falls back to the last label.
        String description = "";
        if (TextUtils.equals(channel, TradeApi.CHANNEL_1005)) {
            description = "工资计划-24单结果";
        } else if (TextUtils.equals(channel, TradeApi.CHANNEL_1006)) {
            description = "工资计划-36单结果";
        } else {
            description = "工资计划-12单结果";
        }
        Analytics.track("Share", "type_share", description, "platform_share", platform, "category", "图片");
    }
    
}
