/*
 * Drives the reinvest step for a paid order: it loads the reinvest options, verifies the chosen
 * one, then saves it, and it reacts to string events from the Rx bus. getBuyRecommend fills the
 * view with up to two configs from the server list. reinvestVerify may open a password web page
 * and store the returned code in gfCode, and reinvestSave later sends that code along. So a save
 * should follow a verify that set the code whenever the server asks for one. Every request is
 * registered through addSubscribe, and its result or error reaches the view through an
 * ErrorHandlingSubscriber built around that view.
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
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.AppRouter;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TradePayingPresenter extends BasePresenterImpl<TradePayingContract.View> implements TradePayingContract.Presenter {


    /**
     * Code returned by a verify that asked for the password page. It stays empty until then, and
     * reinvestSave only sends it when it is non-empty. Nothing shown here resets it after a save,
     * so later saves on the same presenter instance send the same code.
     */
    private String gfCode = "";

    @Inject
    public TradePayingPresenter() {

    }

    /**
     * Must be called for finishPage and autoReinvest to ever run, because both are reached only
     * from bus events.
     */
    @Override
    public void registerEvent() {
        addRxBusSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(@NonNull String o) throws Exception {
                // Only an exact match closes the page; the close-URL case below matches by prefix
                // instead.
                if (o.equals("finish_page_before_trade_result")) {
                    view.finishPage();
                } else if (o.startsWith("gh://web/close")) {
                    // The event string is parsed as a URI so that its query can be read. For
                    // example, a close URL whose ch parameter holds some other value, or no ch at
                    // all, does nothing.
                    Uri uri = Uri.parse(o);
                    String chStr = uri.getQueryParameter("ch");
                    // Putting the constant first keeps a missing ch parameter (null) from
                    // throwing.
                    if ("aldator".equals(chStr)) {
                        view.autoReinvest();
                    }
                }

            }
        });
    }


    /**
     * Requests the reinvest configs for the order with type 0. Element 0 goes to setWayReinvest
     * and element 1 to setWayDfault, and any further elements are ignored. A one-element list
     * therefore only sets the reinvest way, and a null or empty list leaves the view untouched.
     */
    @Override
    public void getBuyRecommend(int order_id) {

        Map<String, Object> params = new ArrayMap<>();
        params.put("type", 0);
        addSubscribe(remoteDataSource.getTradeApiService().getOrderReinvests(order_id, params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        // The unwrapped response is cast to a list of configs; a payload of
                        // another type would throw ClassCastException here.
                        handleList((List<ReinvestConfigBean>) o);
                    }

                    public void handleList(List<ReinvestConfigBean> list) {
                        if (list != null) {
                            if (list.size() > 0) {
                                view.setWayReinvest(list.get(0));
                            }
                            if (list.size() > 1) {
                                view.setWayDfault(list.get(1));
                            }
                        }
                    }
                }));
    }

    /**
     * Sends order_id both as the call argument and in the body, together with product_config_id.
     * On success the server result is passed to goResultActivity, which opens the result screen.
     */
    @Override
    public void reinvestSave(int order_id, String product_config_id) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("product_config_id", product_config_id);
        // The code is added only after reinvestVerify has stored one from a password-page
        // response.
        if (!TextUtils.isEmpty(gfCode)) {
            params.put("code", gfCode);
        }
        params.put("order_id", order_id);

        addSubscribe(remoteDataSource.getTradeApiService().reinvestSave(order_id, params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleSaveResult((ReinvestSaveApiBean) o);
                    }

                    public void handleSaveResult(ReinvestSaveApiBean apiBean) {
                        view.goResultActivity(apiBean);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                    }
                }));
    }

    /**
     * Loading is shown before the request starts. On success the response either opens the
     * password page or shows its error text. If neither condition holds, nothing is shown.
     */
    @Override
    public void reinvestVerify(int order_id, String product_config_id) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("product_config_id", product_config_id);
        params.put("order_id", order_id);
        view.showLoading();
        addSubscribe(remoteDataSource.getTradeApiService().reinvestVerify(order_id, params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleVerifyResult((OrderBean) o);
                    }

                    public void handleVerifyResult(OrderBean orderBean) {
                        // errno 11001 with a password page: open it and keep the code for reinvestSave
                        if ("11001".equals(orderBean.getGf_errno()) && !TextUtils.isEmpty(orderBean.getGf_pwd_url())) {
                            AppRouter.openWebPage(orderBean.getGf_pwd_url());
                            gfCode = orderBean.getGf_code();

                        } else if (!TextUtils.isEmpty(orderBean.getGf_err_msg())) {
                            view.showErrorMsg(orderBean.getGf_err_msg());
                        }
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // Error code 10101 opens a fixed help web page. Returning early skips the
                        // default error handling in super, so the view gets no error message for
                        // that case.
                        int error = e.getError_code();
                        if (error == 10101) {
                            AppRouter.openUrl("https://www.financeapp.example/webview/haohaozan_faq");
                            return;
                        }
                        super.handleApiException(e);
                    }
                }));
    }

    @Override
    public void getBannerImage() {

    }


}
