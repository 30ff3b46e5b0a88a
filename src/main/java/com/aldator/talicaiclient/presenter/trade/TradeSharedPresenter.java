/*
 * Supplies the share screen. loadData fetches the share image data for a follow id and passes it
 * to the view. createTradeStatus reports a trade status to the server and calls onShare only after
 * that request succeeds. shareEventStatistics records an analytics share event whose label depends
 * on the activity id.
 */
package com.aldator.talicaiclient.presenter.trade;

import android.text.TextUtils;

import app.core.analytics.Analytics;
import com.aldator.domain.network.ShareImgBean;
import com.aldator.network.service.TradeService;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.Map;

import javax.inject.Inject;

public class TradeSharedPresenter extends BasePresenterImpl<TradeSharedContract.View> implements TradeSharedContract.Presenter {

    @Inject
    public TradeSharedPresenter() {

    }

    @Override
    public void loadData(String follow_id) {
        addSubscribe(remoteDataSource.getTradeApiService().getShareInfo(follow_id)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        showShareInfo((ShareImgBean.ImgData) o);
                    }

                    public void showShareInfo(ShareImgBean.ImgData imgData) {
                        view.setShareInfo(imgData);
                    }
                }));
    }

    /**
     * The response body is ignored; only success matters. shareType is captured so that the view
     * shares with the type chosen at call time.
     */
    @Override
    public void createTradeStatus(int type, int continue_stages, final int shareType) {

        // The page parameters from createPageParams(-1) are extended with type and continue_stages
        // before the request is sent.
        Map<String, Object> params = createPageParams(-1);
        params.put("type", type);
        params.put("continue_stages", continue_stages);
        view.showLoading();
        addSubscribe(remoteDataSource.getTradeApiService().createTradeStatus(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        view.onShare(shareType);
                    }
                }));
    }

    @Override
    public void shareEventStatistics(String activity_id, String shareSource) {
        // This default label is used for every id other than ACTIVITY_1005 and ACTIVITY_1006,
        // including null, because TextUtils.equals accepts null.
        String activity = "工资计划-12单结果";

        if (TextUtils.equals(activity_id,TradeService.ACTIVITY_1005)) {
            activity = "工资计划-24单结果";
        } else if (TextUtils.equals(activity_id, TradeService.ACTIVITY_1006)) {
            activity = "工资计划-36单结果";
        }

        Analytics.track("Share" ,  new Object[]{"type_share" , activity, "platform_share" , shareSource, "category", "图片"});
    }
}
