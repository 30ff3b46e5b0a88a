/*
 * Runs the WeChat Pay step for a mall order. pay asks the trade API for a prepay order for the
 * exchange's order id, then sendWxPay builds a PayReq, sends it and records the order in shared
 * preferences. The payment result comes back as a ThirdPayEvent on RxBus, so registerEvent must be
 * subscribed before paying for the page to react. canclePay asks the server to cancel, and the
 * page finishes whether that succeeds or fails.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.alibaba.fastjson.JSON;
import com.aldator.app.AldatorApplication;
import com.aldator.client.TradeDetailActivity;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ExchangeInfoNew;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.WxOrderBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;
import com.aldator.utils.DialogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.functions.Consumer;

import java.util.Map;

import javax.inject.Inject;

public class ProductPaymentPresenter extends BasePresenterImpl<ProductPaymentContract.V> implements ProductPaymentContract.P {

    @Inject
    public ProductPaymentPresenter() {
    }

    @Override
    public void registerEvent() {
        // Any result code other than the two handled below only dismisses the dialog and leaves
        // the page open.
        addRxBusSubscribe(TradeDetailActivity.ThirdPayEvent.class, new Consumer<TradeDetailActivity.ThirdPayEvent>() {
            @Override
            public void accept(TradeDetailActivity.ThirdPayEvent event) throws Exception {
                // The loading dialog opened by pay stays up while the payment app runs and is
                // dismissed only here, when the result event arrives.
                DialogUtil.dismissLoadingDialog();
                if (event.result_code == -2) {//用户点击取消
                    view.showPayContinueDialog();
                } else if (event.result_code == 0) {//用户支付成功
                    view.finishPage();
                }
            }
        });
    }

    /**
     * 取消支付接口调用
     */
    @Override
    public void canclePay(ExchangeInfoNew exchange, final boolean isPayFail) {
        // Without order data this returns before any dialog is shown or request is sent.
        if (exchange == null || exchange.getData() == null) {
            return;
        }
        DialogUtil.showLoadingDialog(view.getHoldActivity(), false);
        // Starts from the base parameters built by createPageParams(-1) and adds the exchange's
        // order id.
        final Map<String, Object> params = createPageParams(-1);
        params.put("order_id", exchange.getData().getId());
        addSubscribe(remoteDataSource.getTradeApiService().canclePay(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<WxOrderBean>(view) {
                    @Override
                    public void onNext(WxOrderBean wxOrderBean) {
                        onCancelSuccess(wxOrderBean);
                    }

                    private void onCancelSuccess(WxOrderBean wxOrderBean) {
                        DialogUtil.dismissLoadingDialog();
                        view.finishPage();
                    }

                    @Override
                    public void onError(Throwable t) {
                        DialogUtil.dismissLoadingDialog();
                        super.onError(t);
                        view.finishPage();
                    }
                }));
    }


    /**
     * Both are set by pay before its null check, so they hold the latest arguments even when pay
     * returns early.
     */
    private ExchangeInfoNew exchangeInfo;
    private CommodityInfo commodityInfo;

    /**
     * 微信支付
     */
    @Override
    public void pay(final ExchangeInfoNew exchange, final CommodityInfo commodity) {
        this.exchangeInfo = exchange;
        this.commodityInfo = commodity;
        // Needs all three of exchange, its data and commodity; otherwise no dialog and no request.
        if (exchange == null || exchange.getData() == null || commodity == null) {
            return;
        }
        DialogUtil.showLoadingDialog(view.getHoldActivity(), false);

        final Map<String, Object> params = createPageParams(-1);
        params.put("order_id", exchange.getData().getId());//交易接口对应交易的order_id
        addSubscribe(remoteDataSource.getTradeApiService().mallPay(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<WxOrderBean>(view) {
                    @Override
                    public void onNext(WxOrderBean wxOrderBean) {
                        handleWxOrder(wxOrderBean);

                    }

                    private void handleWxOrder(WxOrderBean wxOrderBean) {
                        sendWxPay(wxOrderBean, exchange, commodity);
                    }

                    @Override
                    public void handleApiException(ApiException exception) {
                        DialogUtil.dismissLoadingDialog();
                        super.handleApiException(exception);
                        view.finishPage();
                    }
                }));
    }


    /**
     * 发送微信交易请求
     */
    private void sendWxPay(WxOrderBean wxpay, ExchangeInfoNew exchange, CommodityInfo commodity) {
        // Without the client installed, an error message is shown and no request is sent.
        if (!TLCApp.mWxApi.isWXAppInstalled()) {
            view.showErrorMsg("没有安装微信客户端");
            return;
        }
        try {
            // Each field of the prepay order is copied one to one into the SDK request.
            PayReq request = new PayReq();
            request.appId = wxpay.getAppid();
            request.partnerId = wxpay.getPartnerid();
            request.prepayId = wxpay.getPrepayid();
            request.packageValue = wxpay.getPackageX();
            request.nonceStr = wxpay.getNoncestr();
            request.timeStamp = wxpay.getTimestamp();
            request.sign = wxpay.getSign();
            AldatorApplication.mWxApi.sendReq(request);
            // 登记有进行过微信支付
            TLCApp.setSharedPreferences("wx_product_pay", true);
            // Saves the order id and the commodity as JSON under fixed keys; pay has already
            // ensured both are non-null.
            if (commodity != null && exchange != null) {
                AldatorApplication.setSharedPreferencesInt("product_trade_order_id", exchange.getData().getId());
                AldatorApplication.setSharedPreferences("product_commodity_info_temp", JSON.toJSONString(commodity));
            }
        } catch (Exception e) {
            // Any exception while building or sending the request is shown as its message.
            view.showErrorMsg(e.getMessage());
        }
    }
}
