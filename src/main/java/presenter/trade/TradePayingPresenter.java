/*
 * Drives the reinvestment step after a purchase: it loads the reinvest options for an order,
 * verifies a chosen option, and saves it. reinvestVerify can open a password web page and keep the
 * returned code in gfCode, which reinvestSave then sends. Verify therefore has to run before save
 * for that code to be included. Bus events finish the page, or trigger autoReinvest after a
 * web-close link with the expected channel. mplan opens a returned link, then finishes this page
 * and broadcasts a string that makes PayingDetailPresenter close its page too.
 */
package presenter.trade;

import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.aldator.domain.temporary.OrderBean;
import com.aldator.domain.temporary.ReinvestConfigBean;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.model.bean.ReinvestSaveApiBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.trade.TradePayingContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.events.RxBus;

public class TradePayingPresenter extends RxPresenter<TradePayingContract.View> implements TradePayingContract.Presenter {


    /**
     * A web-close link matters here only for its ch parameter. Strings other than the finish
     * command and web-close links are ignored.
     */
    @Override
    public void registerEvent() {
        subscribeEvent(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) {
                if(s.equals("finish_page_before_trade_result")){
                   mView.finishPage();
                }else if (s.startsWith("gh://web/close")){
                    Uri uri=Uri.parse(s);
                    final String channel=uri.getQueryParameter("ch");
                    if("aldator".equals(channel)) {
                            mView.autoReinvest();
                        }
                }
            }

        });
    }

    @Override
    public void getBannerImage() {

    }


    /**
     * Requests configs with type 0. The first entry fills the reinvest option and the second the
     * default option; further entries or a null list change nothing.
     */
    @Override
    public void getBuyRecommend(int order_id) {
        Map<String, Object> data = new ArrayMap<>();
        data.put("type", 0);
        addDisposable(ApiManager.getApi().getOrderReinvests(order_id, data)
                .compose(RxTransformers.<List<ReinvestConfigBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<ReinvestConfigBean>>(mView) {
                    @Override
                    public void onNext(List<ReinvestConfigBean> data) {
                        if (data != null) {
                            if (data.size() > 0)
                                mView.setWayReinvest(data.get(0));
                            if (data.size() > 1)
                                mView.setWayDfault(data.get(1));
                        }
                    }
                }));
    }


    /**
     * Empty until reinvestVerify stores a code. reinvestSave does not clear it, so later saves
     * send it again.
     */
    public String gfCode = "";

    /**
     * Sends the chosen config and order id, adding code only when gfCode is non-empty, and passes
     * the result to goResultActivity.
     */
    @Override
    public void reinvestSave(int order_id, String product_config_id) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("product_config_id", product_config_id);
        if (!TextUtils.isEmpty(gfCode)) {
            data.put("code", gfCode);
        }
        data.put("order_id", order_id);
        addDisposable(ApiManager.getApi().reinvestSave(order_id, data)
                .compose(RxTransformers.<ReinvestSaveApiBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<ReinvestSaveApiBean>(mView) {
                    @Override
                    public void onNext(ReinvestSaveApiBean reinvestSave) {
                        mView.goResultActivity(reinvestSave);
                    }

                    @Override
                    public void handleApiException(ApiException apiException) {
                        super.handleApiException(apiException);

                    }
                }));
    }

    /**
     * A result with gf_errno 11001 and a password URL opens that URL and keeps its gf_code for
     * reinvestSave. Otherwise a non-empty gf_err_msg is shown, and with neither, nothing happens.
     */
    @Override
    public void reinvestVerify(int order_id, String product_config_id) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("product_config_id", product_config_id);
        data.put("order_id", order_id);
        mView.showLoading();
        addDisposable(ApiManager.getApi().reinvestVerify(order_id, data)
                .compose(RxTransformers.<OrderBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<OrderBean>(mView) {
                    @Override
                    public void onNext(OrderBean orderBean) {
                        if ("11001".equals(orderBean.getGf_errno()) && !TextUtils.isEmpty(orderBean.getGf_pwd_url())) {
                            RouteNavigator.openWebPage(orderBean.getGf_pwd_url());
                            gfCode = orderBean.getGf_code();
                        } else if (!TextUtils.isEmpty(orderBean.getGf_err_msg())) {
                            mView.showErrorMsg(orderBean.getGf_err_msg());
                        }
                    }

                    // API error 10101 opens the authorization web page instead of going through
                    // the default error handling.
                    @Override
                    public void handleApiException(ApiException apiException) {
                        if (apiException.getError_code() == 10101) {
                            RouteNavigator.openGcbAuthorize("https://www.savings.example/webview/faq");
                        } else {
                            super.handleApiException(apiException);
                        }
                    }
                }));
    }

    /**
     * The observer gets no view, so both outcomes are handled here. A non-empty link is opened
     * with the current activity. Then the page finishes and finish_page_before_trade_result is
     * posted, which PayingDetailPresenter's registerEvent turns into finishPage.
     */
    @Override
    public void mplan() {
        mView.showLoading();
        addDisposable(ApiManager.getApi().mplan().compose(RxTransformers.<TagBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<TagBean>(null) {
                    @Override
                    public void onNext(TagBean tagBean) {
                        if (!TextUtils.isEmpty(tagBean.getLink())) {
                            LinkRouter.openLink(mView.getHoldActivity(), tagBean.getLink());
                        }
                        mView.finishPage();
                        RxBus.getInstance().post("finish_page_before_trade_result");
                    }

                    // On an error the link is skipped, but the page still finishes and the same
                    // finish event is posted.
                    @Override
                    public void onError(Throwable e) {
                        mView.finishPage();
                        RxBus.getInstance().post("finish_page_before_trade_result");
                    }
                }));
    }
}
