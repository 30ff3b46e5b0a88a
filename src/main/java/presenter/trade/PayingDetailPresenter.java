/*
 * Drives the payment page: it loads balance, bank cards and coupons, computes expected earnings,
 * and checks whether the user holds the bank account the purchase needs, sending them to open or
 * authorize it when not. Network calls run through addDisposable with an ErrorHandlingObserver
 * bound to the view, and results are pushed back to mView. State is shared between calls through
 * public fields. cgbBean from the account check feeds openCGBAccount. bizId, parsed from a
 * web-close bus event, is sent as the code on the next account check. pendingRequests is counted
 * down by requestIsOver, and the loading indicator closes when it reaches zero.
 */
package presenter.trade;

import android.net.Uri;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.domain.temporary.CGBBean;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.talicaiclient.model.bean.BankCardBean;
import com.aldator.talicaiclient.model.bean.PayPageBean;
import com.aldator.talicaiclient.model.bean.ProductRiskBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.trade.PayingDetailContract;

import app.api.TradeApi;
import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.NumberFormatter;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import app.core.analytics.Analytics;

public class PayingDetailPresenter extends RxPresenter<PayingDetailContract.View> implements PayingDetailContract.Presenter {

    /**
     * Result of the last account check. It is set in checkCGBAccount's onNext and read by
     * openCGBAccount, which does nothing while it is null. Its code is also sent with the next
     * check.
     */
    public CGBBean cgbBean;

    public PayingDetailPresenter() {
        new Handler();
    }

    /**
     * Request parameters start from getPageParams(-1), then the code is added on top.
     */
    @Override
    public void checkCGBAccount() {
        mView.showLoading();
        Map<String, Object> map = getPageParams(-1);
        if (cgbBean != null && !TextUtils.isEmpty(cgbBean.getCode())) {
            map.put("code", cgbBean.getCode());
        }
        // bizId is put after the cached cgbBean code under the same key, so a bizId from a
        // web-close event wins over the earlier result's code.
        if (!TextUtils.isEmpty(bizId)) {
            map.put("code", bizId);
        }
        addDisposable(ApiManager.getAccountService()
                .checkCGBAccount(map)
                .compose(RxTransformers.<CGBBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<CGBBean>(mView) {
                    @Override
                    public void onNext(CGBBean cgbBean) {
                        // The result must replace cgbBean before branching, so that openCGBAccount
                        // reads the fresh error code. An existing account goes straight to
                        // processPay.
                        PayingDetailPresenter.this.cgbBean = cgbBean;
                        if (cgbBean.isIs_guangfa_account()) {
                            mView.processPay();
                        } else {
                            openCGBAccount();
                        }
                    }
                }));
    }


    /**
     * Sends the purchase parameters as given, with no checks or defaults, to tradeBuyNew and hands
     * the returned order to setTradeCGBInfo.
     */
    @Override
    public void getGFCode(String activity_id, String product_id, String bankcard_id, String coupon_id, String amount) {
        mView.showLoading();
        Map<String, Object> map = new ArrayMap<>();
        map.put("activity_id", activity_id);
        map.put("product_id", product_id);
        map.put("bankcard_id", bankcard_id);
        map.put("coupon_id", coupon_id);
        map.put("amount", amount);
        addDisposable(ApiManager.getApi().tradeBuyNew(map).compose(RxTransformers.<OrderBean>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<OrderBean>(mView) {
            @Override
            public void onNext(OrderBean orderBean) {
                mView.setTradeCGBInfo(orderBean);
            }
        }));
    }

    /**
     * Runs synchronously: it delegates to calculateEarnings and shows the rounded figure with the
     * 元 suffix, e.g. 197.26 becomes "197.26 元".
     */
    @Override
    public void calcEarnings(final ProductItem product, double availableAmount, final String earningAmount) {
        String calculateIncomes = calculateEarnings(product, availableAmount, earningAmount);
        mView.setExpectedEarnings(String.format("%s 元", calculateIncomes));
    }


    /**
     * 加载支付页信息：余额、银行卡和优惠券
     */
    @Override
    public void getDetailData(String product_id, String amt, final boolean isHandle) {
        mView.showLoading();
        addDisposable(ApiManager.getApi().getPayPageInfo(product_id, "1", amt)
                .compose(RxTransformers.<PayPageBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<PayPageBean>(mView) {
                    // Counts this load as finished on API errors too, after the default handling,
                    // so the loading indicator can still close.
                    @Override
                    public void handleApiException(ApiException apiException) {
                        super.handleApiException(apiException);
                        requestIsOver();
                    }

                    // When isHandle is true only the balance is refreshed, and the card and coupon
                    // lists keep their current state. requestIsOver runs before the lists are
                    // filled.
                    @Override
                    public void onNext(PayPageBean payPageBean) {
                        mView.setBalance(payPageBean.getUser_balance());
                        requestIsOver();
                        if (!isHandle) {
                            showBankCards(payPageBean);
                            showCoupons(payPageBean);
                        }
                    }
                }));
    }

    /**
     * A BankCardBean on the bus becomes the selected card, a posted OrderBean goes to setGfCode,
     * and strings act as page commands.
     */
    @Override
    public void registerEvent() {
        subscribeEvent(BankCardBean.class, new Consumer<BankCardBean>() {
            @Override
            public void accept(BankCardBean bankCardBean) {
                selectCard(bankCardBean);
            }
        });
        subscribeEvent(OrderBean.class, new Consumer<OrderBean>() {
            @Override
            public void accept(OrderBean orderBean) {
                mView.setGfCode(orderBean);
            }
        });
        subscribeEvent(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) {
                // TradePayingPresenter.mplan posts finish_page_before_trade_result, so that flow
                // closes this page as well.
                if (s.equals("finish_page_before_trade_result")) {
                    mView.finishPage();
                } else if (s.startsWith("gh://web/close")) {
                    Uri uri = Uri.parse(s);
                    bizId = uri.getQueryParameter("bizId");
                    channel = uri.getQueryParameter("ch");
                    AldatorApplication.setSharedPreferences("cgb_code", bizId);
                    if ("aldator".equals(channel)) {
                        mView.automatePay();
                    }

                } else if (TextUtils.equals("finish_page", s)) {
                    mView.finishPage();
                }
            }
        });
    }

    /**
     * Acts on the error code of the last check. 20011 opens authorization, and 20001 and 20013
     * open the returned URL in the web page route. 20002 and 20012 show the server message, and
     * any other code does nothing.
     */
    @Override
    public void openCGBAccount() {
        if (cgbBean == null) {
            return;
        }
        int errorCode = cgbBean.getError_code();
        if (errorCode == 20011) {
            mView.gotoCGBAuthorize();
        } else if (errorCode == 20001 || errorCode == 20013) {
            ARouter.getInstance().build("/base/webpage")
                    .withString("baseUrl", cgbBean.getUrl())
                    .navigation();
        } else if (errorCode == 20002) {
            mView.showErrorMsg(cgbBean.getError_message());
        } else if (errorCode == 20012) {
            mView.showErrorMsg(cgbBean.getError_message());
        }
    }

    /**
     * Fetches risk data for the budget and product and passes it to setRiskBean. Only the
     * API-error path calls requestIsOver, and it does so before the default handling.
     */
    @Override
    public void getProductQuota(String budget_id, String product_id, boolean isHandle) {
        addDisposable(ApiManager.getApi().getProductRisk(budget_id, product_id).compose(RxTransformers.<ProductRiskBean>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<ProductRiskBean>(mView) {

            @Override
            public void onNext(ProductRiskBean productRiskBean) {
                mView.setRiskBean(productRiskBean);
            }

            @Override
            public void handleApiException(ApiException apiException) {
                requestIsOver();
                super.handleApiException(apiException);
            }
        }));
    }

    public static String singleLimitFormat = "单笔最高%s元";
    /**
     * Starts at 1 and is counted down by requestIsOver. The loading indicator closes only on the
     * call that brings it to exactly 0, and nothing here resets it.
     */
    public int pendingRequests = 1;

    @Override
    public void requestIsOver() {
        pendingRequests--;
        if (pendingRequests == 0)
            mView.closeLoading();
    }

    /**
     * Maps the channel type to a label, where an unknown type gets the same label as CHANNEL_1000.
     * It then sends one ProductBuy event whose fields depend on whether a card and a coupon are
     * present. exchangeMoney is reported as both the total and the actual amount.
     */
    @Override
    public void track(String type, ProductItem product, BankCardBean bankCardBean, GHCouponsInfo coupon, String exchangeMoney) {
        if (product == null) {
            return;
        }
        String typeName = null;
        if (TextUtils.equals(type, TradeApi.CHANNEL_1002)) {
            typeName = "小她优选";
        } else if (TextUtils.equals(type, TradeApi.CHANNEL_1001)) {
            typeName = "工资计划-12单";
        } else if (TextUtils.equals(type, TradeApi.CHANNEL_1005)) {
            typeName = "工资计划-24单";
        } else if (TextUtils.equals(type, TradeApi.CHANNEL_1006)) {
            typeName = "工资计划-36单";
        } else if (TextUtils.equals(type, TradeApi.CHANNEL_1000)) {
            typeName = "52周攒钱挑战";
        } else {
            typeName = "52周攒钱挑战";
        }
        // A parse failure of exchangeMoney or of the coupon's deduct quota, or any exception while
        // building the fields, is caught and printed. In that case no event is sent.
        try {
            float amount = Float.valueOf(exchangeMoney);
            if (bankCardBean != null && coupon != null) {
                Analytics.track("ProductBuy", "type_ProductWillBuy",
                        typeName, "product_id",
                        product.getProduct_id(), "annual_rate",
                        product.getYield_rate(), "period", product.getPeriod(), "interest_amount",
                        product.getExtra_interest_rate(), "total_amount", amount, "bank_fukuan",
                        bankCardBean.getBank().getName(), "coupon_name", coupon.getCoupon_name(), "coupon_amount",
                        Float.valueOf(coupon.getDeductQuota()), "actual_amount", Float.valueOf(amount));
            } else if (bankCardBean != null) {
                Analytics.track("ProductBuy", "type_ProductWillBuy",
                        typeName, "product_id",
                        product.getProduct_id(), "annual_rate",
                        product.getYield_rate(), "period", product.getPeriod(), "interest_amount",
                        product.getExtra_interest_rate(), "total_amount", amount, "bank_fukuan",
                        bankCardBean.getBank().getName(), "actual_amount", Float.valueOf(amount));
            } else if (coupon != null) {

                Analytics.track("ProductBuy", "type_ProductWillBuy",
                        typeName, "product_id",
                        product.getProduct_id(), "annual_rate",
                        product.getYield_rate(), "period", product.getPeriod(), "interest_amount",
                        product.getExtra_interest_rate(), "total_amount", amount, "coupon_name",
                        coupon.getCoupon_name(), "coupon_amount", Float.valueOf(coupon.getDeductQuota()), "actual_amount", Float.valueOf(amount));
            } else {

                Analytics.track("ProductBuy", "type_ProductWillBuy",
                        typeName, "product_id",
                        product.getProduct_id(), "annual_rate",
                        product.getYield_rate(), "period", product.getPeriod(), "interest_amount",
                        product.getExtra_interest_rate(), "total_amount", amount, "actual_amount", Float.valueOf(amount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The annual rate in percent is the formatted yield plus amountInArray plus the extra rate,
     * and earnings are rate × days × availableAmount / 365 / 100. Example: a yield taken as 6.5,
     * amountInArray "0.5", an extra rate of 1.0, 3 months and 10000 give a rate of 8.0 and 90
     * days. That yields 8.0 × 90 × 10000 / 365 / 100 = 197.260…, which is passed to roundDecimal
     * with 2 and ROUND_HALF_UP.
     */
    public final String calculateEarnings(ProductItem product, double availableAmount, String amountInArray) {
        float intAmountInArray = 0;
        float extraInterestAmount = 0;
        // If amountInArray is null or not a number, the parse throws before the extra rate is
        // read. Both additions then stay 0 and only the yield is used.
        try {
            intAmountInArray = Float.valueOf(amountInArray);
            extraInterestAmount = product.getExtra_interest_rate();
        } catch (Exception e) {

        }
        int period = product.getPeriod();
        // A month counts as 30 days. Any other unit keeps the period unchanged as the day count
        // used against 365 below.
        if ("月".equals(product.getPeriod_unit())) {
            period = period * 30;
        }

        String format = NumberFormatter.formatDecimal(product.getYield_rate() + "", 2);
        double doubleFormat = Double.parseDouble(format);
        // The left operands are numbers, so they are added numerically before the empty string
        // turns the sum into text, which is then parsed back.
        String format2 = doubleFormat + intAmountInArray + extraInterestAmount + "";
        double expectedIncomes = Double.parseDouble(format2) * period * availableAmount / 365.0 / 100.0;

        String format3 = expectedIncomes + "";
        String income = NumberFormatter.roundDecimal(format3, 2, BigDecimal.ROUND_HALF_UP);
        return income;
    }

    /**
     * Shows the list and auto-selects its first card. A null or empty list shows the default bank
     * entry instead.
     */
    public final void showBankCards(PayPageBean payPageBean) {
        List<BankCardBean> bankCardBeanList = payPageBean.getBankcards();
        if (bankCardBeanList != null && bankCardBeanList.size() > 0) {
            mView.setCardList(bankCardBeanList);
            selectCard(bankCardBeanList.get(0));
        } else {
            mView.isShowBankDefault(true);
        }
    }

    /**
     * Shared by the initial card list and BankCardBean bus events, so both paths update the view
     * the same way.
     */
    public final void selectCard(BankCardBean bankCard) {
        mView.setCard(bankCard);

    }

    /**
     * A null or empty coupon list sets the count to 0 without touching the shown list.
     */
    public final void showCoupons(PayPageBean payPageBean) {
        List<GHCouponsInfo> couponList = payPageBean.getWallets();
        if (couponList != null && couponList.size() > 0) {
            mView.setCouponList(couponList);
            mView.setCouponNum(couponList.size());
        } else {
            mView.setCouponNum(0);
        }
    }


    /**
     * Set from the bizId query parameter of a web-close event. When non-empty, checkCGBAccount
     * sends it as the code.
     */
    public String bizId;

    /**
     * Holds the ch parameter of the last web-close event. Only a match with the expected value
     * triggers automatePay.
     */
    public String channel;//获取渠道信息
}
