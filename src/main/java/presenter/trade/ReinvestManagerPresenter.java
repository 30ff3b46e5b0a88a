/*
 * Runs the reinvest flow for one order: it fetches the reinvest options, verifies a chosen option
 * and saves it. reinvestVerify may open a password web page and store the code the server returns;
 * reinvestSave then sends that code, so when the server asks for the page, verify has to finish
 * before save. registerEvent listens for string events on the bus either to close the page or,
 * when a matching web page closes, to start automatic reinvest through the view. A successful save
 * posts a ReinvestEvent, and the order-list and trading-record presenters refresh on that event.
 */
package presenter.trade;

import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.aldator.domain.temporary.OrderBean;
import com.aldator.domain.temporary.ReinvestConfigBean;
import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util2.RouteNavigator;
import com.aldator.talicaiclient.model.bean.ReinvestSaveApiBean;
import com.aldator.talicaiclient.model.bean.event.ReinvestEvent;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.trade.ReinvestManagerContract;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.events.RxBus;

public class ReinvestManagerPresenter extends RxPresenter<ReinvestManagerContract.V> implements ReinvestManagerContract.P {

    /**
     * Empty until reinvestVerify stores a code; reinvestSave sends it only when non-empty.
     */
    public String code = "";

    @Override
    public void getReinvestConfigList(final int orderId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("type", 2);
        addDisposable(ApiManager.getApi().getOrderReinvests(orderId, map)
                .compose(RxTransformers.<List<ReinvestConfigBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<ReinvestConfigBean>>(view) {
                    @Override
                    public void onNext(List<ReinvestConfigBean> reinvestConfigBeens) {
                        // A null or empty response leaves the view as it was.
                        if (null != reinvestConfigBeens && reinvestConfigBeens.size() > 0) {
                            view.setPageData(reinvestConfigBeens);
                        }
                    }
                }));
    }

    @Override
    public void registerEvent() {
        subscribeEvent(String.class, new Consumer<String>() {
            @Override
            public void accept(String string) {
                // The exact finish string closes the page. A string starting with the web-close
                // prefix triggers autoReinvest only if its "ch" query parameter matches. Any other
                // string is ignored.
                if (string.equals("finish_page_before_trade_result")) {
                    view.finishPage();
                } else if (string.startsWith("gh://web/close")) {
                    if ("aldator".equals(Uri.parse(string).getQueryParameter("ch"))) {
                        view.autoReinvest();
                    }
                }
            }
        });
    }

    @Override
    public void reinvestSave(int orderId, String reinvestConfigId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("product_config_id", reinvestConfigId);
        if (!TextUtils.isEmpty(code)) {
            map.put("code", code);
        }
        map.put("order_id", orderId);
        addDisposable(ApiManager.getApi().reinvestSave(orderId, map)
                .compose(RxTransformers.<ReinvestSaveApiBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<ReinvestSaveApiBean>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        // Falls through to the default error handling of ErrorHandlingObserver.
                        super.handleApiException(ex);
                    }

                    @Override
                    public void onNext(ReinvestSaveApiBean reinvestSaveApiBean) {
                        RxBus.getInstance().post(new ReinvestEvent());
                        view.goResultActivity(reinvestSaveApiBean);
                    }
                }));
    }

    @Override
    public void reinvestVerify(int orderId, String reinvestConfigId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("product_config_id", reinvestConfigId);
        map.put("order_id", orderId);
        view.showLoading();
        addDisposable(ApiManager.getApi().reinvestVerify(orderId, map)
                .compose(RxTransformers.<OrderBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<OrderBean>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        // Error code 10101 opens the authorize page instead of the default error
                        // handling.
                        if (ex.getError_code() == 10101) {
                            RouteNavigator.openGcbAuthorize("https://www.moneyapp.example/webview/faq");
                        } else {
                            super.handleApiException(ex);
                        }
                    }

                    @Override
                    public void onNext(OrderBean orderBean) {
                        // errno "11001" with a password URL opens that page and keeps its code for
                        // the next reinvestSave; otherwise a server message is shown if there is
                        // one, and if there is none nothing happens.
                        if ("11001".equals(orderBean.getGf_errno())
                                && !TextUtils.isEmpty(orderBean.getGf_pwd_url())) {
                            RouteNavigator.openWebPage(orderBean.getGf_pwd_url());
                            code = orderBean.getGf_code();
                        } else if (!TextUtils.isEmpty(orderBean.getGf_err_msg())) {
                            view.showErrorMsg(orderBean.getGf_err_msg());
                        }
                    }
                }));
    }

}
