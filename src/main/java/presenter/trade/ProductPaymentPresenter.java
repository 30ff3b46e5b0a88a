/*
 * Pays for a mall order through WeChat Pay, and cancels the order on request. pay asks the server
 * for payment parameters for the order id. startWxPay then copies them into a PayReq, sends it to
 * the WeChat app, and records the payment in shared preferences. The payment result comes back as
 * a ThirdPayEvent, handled in registerEvent, which closes the loading dialog and either offers to
 * continue or finishes the page. canclePay closes the page whether cancelling succeeds or fails.
 */
package presenter.trade;

import com.alibaba.fastjson.JSON;
import com.aldator.app.AldatorApplication;
import com.aldator.client.TradeDetailActivity;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ExchangeInfoNew;
import com.aldator.talicaiclient.model.bean.WxOrderBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.trade.ProductPaymentContract;
import com.aldator.utils.PromptManager;
import com.tencent.mm.opensdk.modelpay.PayReq;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class ProductPaymentPresenter extends RxPresenter<ProductPaymentContract.V> implements ProductPaymentContract.P {

    public final void startWxPay(final WxOrderBean bean, ExchangeInfoNew exchangeInfoNew, CommodityInfo commodityInfo) {
        // Without the WeChat app installed, a message is shown and nothing is sent.
        if (!AldatorApplication.mWxApi.isWXAppInstalled()) {
            view.showErrorMsg("没有安装微信客户端");
            return;
        }
        try {
            PayReq request = new PayReq();
            request.appId = bean.getAppid();
            request.partnerId = bean.getPartnerid();
            request.prepayId = bean.getPrepayid();
            request.packageValue = bean.getPackageX();
            request.nonceStr = bean.getNoncestr();
            request.timeStamp = bean.getTimestamp();
            request.sign = bean.getSign();
            AldatorApplication.mWxApi.sendReq(request);
            // The wx_product_pay flag is written after sendReq, so it stays unset if building or
            // sending the request throws.
            AldatorApplication.setSharedPreferences("wx_product_pay", true);
            // The order id and the commodity JSON are stored only when both objects are given; pay
            // always passes both.
            if (commodityInfo != null && exchangeInfoNew != null) {
                AldatorApplication.setSharedPreferencesInt("product_trade_order_id", exchangeInfoNew.getData().getId());
                AldatorApplication.setSharedPreferences("product_commodity_info_temp", JSON.toJSONString(commodityInfo));
            }
        } catch (Exception e) {
            // Any exception is reported to the user by its message only.
            view.showErrorMsg(e.getMessage());
        }
    }

    @Override
    public void pay(final ExchangeInfoNew exchangeInfoNew, final CommodityInfo commodityInfo) {
        // Missing order data or commodity info returns before any dialog or request.
        if (exchangeInfoNew == null || exchangeInfoNew.getData() == null) return;
        if (commodityInfo == null) return;
        // The loading dialog stays up until an API error here or the pay result event in
        // registerEvent closes it.
        PromptManager.showLoadingDialog(view.getHoldActivity(), false);
        Map<String, Object> params = getPageParams(-1);
        params.put("order_id", exchangeInfoNew.getData().getId());
        Flowable<WxOrderBean> flowable = retrofitHelper.getTradeApiService().mallPay(params).compose(RxTransformers
                .<WxOrderBean>unwrapFlowable());
        addDisposable(flowable.subscribeWith(new ErrorHandlingObserver<WxOrderBean>(view) {
            @Override
            public void handleApiException(ApiException e) {
                PromptManager.cancelLoadingDialog();
                super.handleApiException(e);
                view.finishPage();
            }

            @Override
            public void onNext(WxOrderBean bean) {
                startWxPay(bean, exchangeInfoNew, commodityInfo);
            }
        }));
    }

    @Override
    public void canclePay(ExchangeInfoNew exchangeInfoNew, boolean cancle) {
        if (exchangeInfoNew == null || exchangeInfoNew.getData() == null) return;
        // Both the success and the error path close the loading dialog and finish the page.
        PromptManager.showLoadingDialog(view.getHoldActivity(), false);
        Map<String, Object> params = getPageParams(-1);
        params.put("order_id", exchangeInfoNew.getData().getId());
        Flowable<WxOrderBean> flowable = retrofitHelper.getTradeApiService().canclePay(params).compose(RxTransformers
                .<WxOrderBean>unwrapFlowable());
        addDisposable(flowable.subscribeWith(new ErrorHandlingObserver<WxOrderBean>(view) {
            @Override
            public void onNext(WxOrderBean bean) {
                PromptManager.cancelLoadingDialog();
                view.finishPage();
            }

            @Override
            public void onError(Throwable throwable) {
                PromptManager.cancelLoadingDialog();
                super.onError(throwable);
                view.finishPage();
            }
        }));
    }

    @Override
    public void registerEvent() {
        subscribeEvent(TradeDetailActivity.ThirdPayEvent.class, new Consumer<TradeDetailActivity.ThirdPayEvent>() {
            @Override
            public void accept(TradeDetailActivity.ThirdPayEvent event) throws Exception {
                PromptManager.cancelLoadingDialog();
                // Result code -2 shows the continue-payment dialog and 0 finishes the page. Any
                // other code only closes the loading dialog.
                int code = event.result_code;
                if (code == -2) {
                    view.showPayContinueDialog();
                } else if (code == 0) {
                    view.finishPage();
                }
            }
        });
    }
}
