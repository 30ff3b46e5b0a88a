/*
 * Drives the payment page: it loads the balance, bank cards and coupons for an activity and
 * product, fetches the product's risk data, computes expected earnings, checks or opens the bank
 * account needed to pay, places the order and sends purchase analytics. Results come back from
 * TradeService and accounts API calls through ErrorHandlingSubscriber callbacks and go to the
 * view. registerEvent wires RxBus events (a chosen card, an order, string commands) into the same
 * view calls. The count field and requestIsOver decide when the loading indicator closes. The
 * cgbBean and cgbBizId fields carry account state from one check to the later open step and to the
 * next check.
 */
package com.aldator.talicaiclient.presenter.trade;

import android.net.Uri;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import app.core.analytics.Analytics;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.domain.temporary.CGBBean;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.network.service.TradeService;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.BankCardBean;
import com.aldator.talicaiclient.model.bean.PayPageBean;
import com.aldator.talicaiclient.model.bean.ProductRiskBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PayingDetailPresenter extends BasePresenterImpl<PayingDetailContract.View> implements PayingDetailContract.Presenter {
    /**
     * Number of pending requests before the loading indicator closes. getDetailData resets it to
     * 1, and requestIsOver decrements it and closes the indicator only when it reaches exactly 0.
     */
    private int count = 1;

    private Handler puller;
    private String cgbBizId;
    private ProductItem product;
    /**
     * Last result of checkCGBAccount. openCGBAccount reads its error code, URL and message, and
     * its code is sent again on the next check.
     */
    private CGBBean cgbBean;
    private String channel;
    public static String singleLimitFormat = "单笔最高%s元";

    @Inject
    public PayingDetailPresenter() {
        puller = new Handler();
    }

    @Override
    public void registerEvent() {
        // A card posted on the RxBus takes the same showSelectedCard path as the default first
        // card from the pay page.
        addRxBusSubscribe(BankCardBean.class, new Consumer<BankCardBean>() {
            @Override
            public void accept(@NonNull BankCardBean cardBean) throws Exception {
                showSelectedCard(cardBean);
            }
        });

        addRxBusSubscribe(OrderBean.class, new Consumer<OrderBean>() {
            @Override
            public void accept(@NonNull OrderBean orderBean) throws Exception {
                view.setGfCode(orderBean);
            }
        });

        // String events are matched in order and the first match returns. An event that matches
        // none of them is ignored.
        addRxBusSubscribe(String.class, new Consumer<String>() {

            @Override
            public void accept(@NonNull String event) throws Exception {
                if (event.equals("finish_page_before_trade_result")) {
                    view.finishPage();
                    return;
                }
                if (event.startsWith("gh://web/close")) {
                    Uri uri = Uri.parse(event);
                    cgbBizId = uri.getQueryParameter("bizId");
                    channel = uri.getQueryParameter("ch");
                    TLCApp.setSharedPreferences("cgb_code", cgbBizId);
                    if ("aldator".equals(channel)) {
                        view.automatePay();
                    }
                    return;
                }
                if (TextUtils.equals("finish_page", event)) {
                    view.finishPage();
                    return;
                }
            }
        });
    }

    /**
     * 获取支付界面信息
     *
     * @param activityId activityId
     */
    @Override
    public void getDetailData(String activityId, String productId) {
        // Resets to one pending request, so the single pay-page call below closes the loading
        // indicator on success or on an API error.
        count = 1;
        view.showLoading();
        addSubscribe(remoteDataSource.getTradeApiService().getPayPageInfo(activityId, "1", productId)
                .compose(RxTransformers.<PayPageBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<PayPageBean>(view) {

                    @Override
                    public void onNext(PayPageBean payPageBean) {
                        handlePayPage(payPageBean);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                        // An API error also counts as the request finishing, so the indicator
                        // still closes.
                        requestIsOver();
                    }

                    public void handlePayPage(PayPageBean payPageBean) {
                        view.setBalance(payPageBean.getBalance());
                        // The indicator is released before the cards and coupons are bound, so it
                        // closes as soon as the balance is shown.
                        requestIsOver();

                        showBankCards(payPageBean);

                        showCoupons(payPageBean);
                    }
                }));
    }


    @Override
    public void getProductQuota(String productId, String bankCardId, boolean needBack) {
        addSubscribe(remoteDataSource.getTradeApiService().getProductRisk(productId, bankCardId)
                .compose(RxTransformers.<ProductRiskBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<ProductRiskBean>(view) {
                    @Override
                    public void onNext(ProductRiskBean data) {
                        handleProductRisk(data);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // An API error here also decrements count. This closes the indicator only
                        // if count reaches 0. A successful result leaves count unchanged.
                        requestIsOver();
                        super.handleApiException(e);
                    }


                    public void handleProductRisk(ProductRiskBean data) {
                        view.setRiskBean(data);
                    }
                }));
    }

    private void showCoupons(PayPageBean payPageBean) {
        List<GHCouponsInfo> couponsList = payPageBean.getWallets();
        // A null or empty wallet list sets the coupon count to 0 and does not replace the coupon
        // list.
        if (couponsList != null && couponsList.size() > 0) {
            view.setCouponList(couponsList);
            view.setCouponNum(couponsList.size());
        } else {
            view.setCouponNum(0);
        }
    }

    private void showBankCards(PayPageBean payPageBean) {
        List<BankCardBean> cardList = payPageBean.getBankcards();
        if (cardList != null && cardList.size() > 0) {
            view.setCardList(cardList);
            // The first card in the server's list becomes the preselected card.
            BankCardBean cardBean = cardList.get(0);
            showSelectedCard(cardBean);
        } else {
            // With no cards, the view is told to show its default bank state instead of a list.
            view.isShowBankDefault(true);
        }
    }


    private void showSelectedCard(@NonNull BankCardBean cardBean) {
        view.setCard(cardBean);
    }

    @Override
    public void requestIsOver() {
        count = count - 1;
        if (count == 0) {
            view.closeLoading();
        }
    }

    /**
     * 计算预期收益
     */
    @Override
    public void calcEarnings(ProductItem product, double investment, String extraRate) {
        // Keeps the last product passed in. The shown result uses the product argument directly.
        this.product = product;
        String result = computeEarnings(product, investment, extraRate);
        view.setExpectedEarnings(String.format("%s 元", result));
    }

    /**
     * Returns simple interest for the period as a string. The formula is (yield + extraRate +
     * product extra rate) percent per year, times days, times investment, divided by 365. Example:
     * yield 5, extraRate "1", product extra 0.5, and period 3 with unit "月" (90 days) on 10000
     * give 6.5 × 90 × 10000 / 365 / 100 ≈ 160.27, before roundString formats it.
     */
    private String computeEarnings(ProductItem product, double investment, String extraRate) {
        float exRate = 0;
        int daysOfTLC;
        double rateShare;
        String formatedRateShare;
        String rateOfTlc;
        float extraRateOfGF = 0.0f;
        // The product's extra rate is always used. If extraRate is null or not a number, only
        // exRate stays 0.
        extraRateOfGF = product.getExtra_interest_rate();
        try {
            exRate = Float.valueOf(extraRate);
        } catch (Exception e) {
        }
        int activityDays = product.getPeriod();
        // The yield goes through NumberFormatter.roundString with 2 and is parsed back, so the
        // calculation uses that value rather than the raw float. If the text is not a number,
        // parseDouble throws.
        rateOfTlc = com.aldator.talicaiclient.util.NumberFormatter.roundString(product.getYield_rate() + "", 2);
        double rate = Double.parseDouble(rateOfTlc);
        // A period unit of "月" counts each unit as 30 days. Any other unit, including null, takes
        // the period as days already.
        if ("月".equals((product.getPeriod_unit()))) {
            daysOfTLC = activityDays * 30;
        } else {
            daysOfTLC = activityDays;
        }

        rateShare = (rate + exRate + extraRateOfGF) * daysOfTLC * investment / 365 / 100;
        // The 2 and 4 arguments control how roundString formats the share. The string is returned
        // unchanged, and calcEarnings appends " 元".
        formatedRateShare = com.aldator.talicaiclient.util.NumberFormatter
                .roundString(rateShare + "", 2, 4);
        return formatedRateShare;
    }

    @Override
    public void checkCGBAccount() {
        view.showLoading();
        Map<String, Object> params = createPageParams(-1);
        // Sends the code from the previous check when there is one.
        if (cgbBean != null && !TextUtils.isEmpty(cgbBean.getCode())) {
            params.put("code", cgbBean.getCode());
        }

        // This is put after the cgbBean code under the same "code" key, so a biz id from a web
        // close event overrides it.
        if (!TextUtils.isEmpty(cgbBizId)) {
            params.put("code", cgbBizId);
        }

        addSubscribe(remoteDataSource.getAccountsApiService().checkCGBAccount(params)
                .compose(RxTransformers.<CGBBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<CGBBean>(view) {
                    @Override
                    public void onNext(CGBBean data) {
                        handleCgbBean(data);
                    }

                    public void handleCgbBean(CGBBean data) {
                        // Stored before branching, so openCGBAccount sees this result whether it
                        // is called here or later by the view.
                        PayingDetailPresenter.this.cgbBean = data;
                        // An existing account goes straight to payment. Otherwise openCGBAccount
                        // picks the next step from the error code.
                        if (data.isIs_guangfa_account()) {
                            view.processPay();
                        } else {
                            openCGBAccount();
                        }
                    }
                }));
    }

    @Override
    public void openCGBAccount() {
        // Does nothing until checkCGBAccount has stored a result.
        if (cgbBean == null) {
            return;
        }
        switch (cgbBean.getError_code()) {
            // Codes 20001 and 20013 open the server-supplied URL in the web page route. 20011 asks
            // the view to start authorisation. 20002 and 20012 show the server's message. Any
            // other code does nothing.
            case 20001:
            case 20013: {
                ARouter.getInstance().build("/base/webpage")
                        .withString("baseUrl", cgbBean.getUrl())
                        .navigation();
            }
            break;
            case 20011: {
                view.gotoCGBAuthorize();
            }
            break;
            case 20002: {
                String errorMessage = cgbBean.getError_message();
                view.showErrorMsg(errorMessage);
            }
            break;
            case 20012: {
                String errorMessage = cgbBean.getError_message();
                view.showErrorMsg(errorMessage);
            }
            break;
            default: {
            }
        }
    }

    @Override
    public void getGFCode(String sourceId, String productId, String cardId, String couponId, String buyMoney) {
        view.showLoading();
        // Every argument is put in as given, including a null coupon id. The returned order goes
        // to the view through setTradeCGBInfo.
        Map<String, Object> params = new ArrayMap<>();
        params.put("activity_id", sourceId);
        params.put("product_id", productId);
        params.put("bankcard_id", cardId);
        params.put("coupon_id", couponId);
        params.put("amount", buyMoney);
        addSubscribe(remoteDataSource.getTradeApiService().tradeBuyNew(params)
                .compose(RxTransformers.<OrderBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<OrderBean>(view) {
                    @Override
                    public void onNext(OrderBean data) {
                        handleOrder(data);
                    }

                    public void handleOrder(OrderBean data) {
                        view.setTradeCGBInfo(data);
                    }
                }));
    }

    @Override
    public void track(String source, ProductItem product, BankCardBean cardBean, GHCouponsInfo couponsInfo, String money) {
        if (product == null) {
            return;
        }
        // The name defaults to the ACTIVITY_1000 label, so an unknown or null source is tracked
        // under that name.
        String name = "52周攒钱挑战";
        if (TextUtils.equals(source, TradeService.ACTIVITY_1002)) {
            name = "小她优选";
        } else if (TextUtils.equals(source, TradeService.ACTIVITY_1001)) {
            name = "工资计划-12单";
        } else if (TextUtils.equals(source, TradeService.ACTIVITY_1005)) {
            name = "工资计划-24单";
        } else if (TextUtils.equals(source, TradeService.ACTIVITY_1006)) {
            name = "工资计划-36单";
        } else if (TextUtils.equals(source, TradeService.ACTIVITY_1000)) {
            name = "52周攒钱挑战";
        }

        // Float.valueOf on money or on the coupon's deduction quota throws for null or non-numeric
        // text before Analytics.track runs. The catch prints the trace and no event is sent.
        try {
            // There are four payload variants: card and coupon, card only, coupon only, and
            // neither. bank_fukuan appears only with a card and the coupon fields only with a
            // coupon. total_amount and actual_amount both carry money.
            if (cardBean != null && couponsInfo != null) {
                Analytics.track("ProductBuy",
                        "type_ProductWillBuy", name,
                        "product_id", product.getProduct_id(),
                        "annual_rate", product.getYield_rate(),
                        "period", product.getPeriod(),
                        "interest_amount", product.getExtra_interest_rate(),
                        "total_amount", Float.valueOf(money),
                        "bank_fukuan", cardBean.getBank().getName(),
                        "coupon_name", couponsInfo.getCoupon_name(),
                        "coupon_amount", Float.valueOf(couponsInfo.getDeductQuota()),
                        "actual_amount", Float.valueOf(money));
                return;
            }

            if (cardBean != null) {
                Analytics.track("ProductBuy",
                        "type_ProductWillBuy", name,
                        "product_id", product.getProduct_id(),
                        "annual_rate", product.getYield_rate(),
                        "period", product.getPeriod(),
                        "interest_amount", product.getExtra_interest_rate(),
                        "total_amount", Float.valueOf(money),
                        "bank_fukuan", cardBean.getBank().getName(),
                        "actual_amount", Float.valueOf(money));
                return;
            }

            if (couponsInfo != null) {
                Analytics.track("ProductBuy",
                        "type_ProductWillBuy", name,
                        "product_id", product.getProduct_id(),
                        "annual_rate", product.getYield_rate(),
                        "period", product.getPeriod(),
                        "interest_amount", product.getExtra_interest_rate(),
                        "total_amount", Float.valueOf(money),
                        "coupon_name", couponsInfo.getCoupon_name(),
                        "coupon_amount", Float.valueOf(couponsInfo.getDeductQuota()),
                        "actual_amount", Float.valueOf(money));
            } else {
                Analytics.track("ProductBuy",
                        "type_ProductWillBuy", name,
                        "product_id", product.getProduct_id(),
                        "annual_rate", product.getYield_rate(),
                        "period", product.getPeriod(),
                        "interest_amount", product.getExtra_interest_rate(),
                        "total_amount", Float.valueOf(money),
                        "actual_amount", Float.valueOf(money));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
