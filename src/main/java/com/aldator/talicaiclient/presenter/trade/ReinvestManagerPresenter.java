/*
 * Handles reinvesting an order into a chosen product configuration. getReinvestConfigList loads
 * the options for the page, and reinvestVerify checks the choice with the server. When there is no
 * error it calls reinvestSave at once; when the server asks for the gf_pwd_url step it opens that
 * page and keeps gf_code for later. registerEvent lets a close URL on RxBus trigger
 * view.autoReinvest, so the flow can go on after the external page. gfCode is the state shared
 * between verify and save.
 */
package com.aldator.talicaiclient.presenter.trade;

import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.aldator.domain.temporary.OrderBean;
import com.aldator.domain.temporary.ReinvestConfigBean;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.ReinvestSaveApiBean;
import com.aldator.talicaiclient.model.bean.event.ReinvestEvent;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.AppRouter;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

public class ReinvestManagerPresenter extends BasePresenterImpl<ReinvestManagerContract.V> implements ReinvestManagerContract.P {
    @Inject
    public ReinvestManagerPresenter(){}

    @Override
    public void registerEvent() {
        // Listens for String events on the RxBus. A fixed tag closes the page. A close URL whose
        // ch parameter equals "aldator" starts auto reinvest. All other strings are ignored, and
        // result must be non-null.
        addRxBusSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(@NonNull String result) throws Exception {
                if (result.equals("finish_page_before_trade_result")) {
                    view.finishPage();
                } else if (result.startsWith("gh://web/close") &&
                        "aldator".equals(Uri.parse(result).getQueryParameter("ch"))) {
                    view.autoReinvest();
                }
            }
        });
    }

    /**
     * Empty until reinvestVerify takes the 11001 branch; after that it is sent as "code" in every
     * later reinvestSave, and nothing in this class clears it.
     */
    private String gfCode = "";

    @Override
    public void reinvestSave(int orderID, String configId) {
        // The order id goes both in the request path and in the body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("product_config_id", configId);
        if (!TextUtils.isEmpty(gfCode)) {
            map.put("code", gfCode);
        }
        map.put("order_id", orderID);

        addSubscribe(remoteDataSource.getTradeApiService().reinvestSave(orderID, map)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<ReinvestSaveApiBean>(view) {
                    @Override
                    public void onNext(ReinvestSaveApiBean apiBean) {
                        onReinvestSaved(apiBean);
                    }


                    private void onReinvestSaved(ReinvestSaveApiBean apiBean) {
                        // ReinvestEvent is posted before the result page opens, so other RxBus
                        // subscribers hear about the save.
                        RxBus.getInstance().post(new ReinvestEvent());
                        view.goResultActivity(apiBean);
                    }

                    @Override
                    public void handleApiException(ApiException exception) {
                        super.handleApiException(exception);
                    }
                }));
    }

    @Override
    public void reinvestVerify(final int orderID, final String configId) {
        // Unlike reinvestSave, no code is sent here.
        HashMap<String, Object> params = new HashMap<>();
        params.put("product_config_id", configId);
        params.put("order_id", orderID);

        view.showLoading();
        addSubscribe(remoteDataSource.getTradeApiService().reinvestVerify(orderID, params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<OrderBean>(view) {
                    @Override
                    public void onNext(OrderBean orderBean) {
                        onVerifyResult(orderBean);
                    }

                    private void onVerifyResult(OrderBean order) {
                        // Checked in order. Error number 11001 with a URL opens it, keeps gf_code
                        // and does not save yet. Otherwise a non-empty message is shown. Otherwise
                        // the save runs only when the error number is empty. For example, 11001
                        // with an empty URL falls through to the message check, and a non-empty
                        // number without a message does nothing.
                        if ("11001".equals(order.getGf_errno()) && !TextUtils.isEmpty(order.getGf_pwd_url())) {
                            AppRouter.openExternalUrl(order.getGf_pwd_url());
                            gfCode = order.getGf_code();
                        } else if (!TextUtils.isEmpty(order.getGf_err_msg())) {
                            view.showErrorMsg(order.getGf_err_msg());
                        } else if (TextUtils.isEmpty(order.getGf_errno())) {
                            ReinvestManagerPresenter.this.reinvestSave(orderID, configId);
                        }
                    }

                    @Override
                    public void handleApiException(ApiException exception) {
                        // API error code 10101 opens a fixed FAQ web page instead of the default
                        // error report.
                        if (exception.getError_code() == 10101) {
                            AppRouter.openWebPage("https://www.app-host.example/webview/haohaozan_faq");
                        } else {
                            super.handleApiException(exception);
                        }
                    }
                }));
    }

    @Override
    public void getReinvestConfigList(int orderID) {
        // The fixed type 2 is sent with every request for the order's reinvest options.
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", 2);
        addSubscribe(remoteDataSource.getTradeApiService().getOrderReinvests(orderID, params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<ReinvestConfigBean>>(view) {
                    @Override
                    public void onNext(List<ReinvestConfigBean> reinvestConfigBeen) {
                        onConfigsLoaded(reinvestConfigBeen);
                    }

                    private void onConfigsLoaded(List<ReinvestConfigBean> configs) {
                        // A null or empty list leaves the page data unchanged.
                        if (configs != null && configs.size() > 0) {
                            view.setPageData(configs);
                        }
                    }
                }));
    }
}
