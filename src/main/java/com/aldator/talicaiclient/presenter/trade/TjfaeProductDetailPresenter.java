/*
 * Drives a product detail screen: it turns a ProductItem into display strings for the view and
 * runs three network calls, for account verification, a verification status check and a purchase
 * URL lookup. Each call first shows loading on the view, is registered through addSubscribe, and
 * is scheduled and unwrapped by RxTransformers before an ErrorHandlingSubscriber casts the result
 * and hands it on. The account verification result picks the next step in navigateAfterVerify: a
 * routed page, the view's buy action, or the authentication page.
 */
package com.aldator.talicaiclient.presenter.trade;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.network.service.TradeService;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.TjfaeVerifyInfo;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.DateUtils2;
import com.aldator.talicaiclient.util.RxTransformers;
import com.aldator.utils.NumberFormatter;

import javax.inject.Inject;

public class TjfaeProductDetailPresenter extends BasePresenterImpl<TjfaeProductDetailContract.View>
        implements TjfaeProductDetailContract.Presenter {

    @Inject
    public TjfaeProductDetailPresenter() {
    }

    @Override
    public void setProductData(ProductItem productItem) {
        // Builds the display values synchronously from data already held; nothing is fetched here.
        view.setPageInfo(new ProductInfo2(productItem));
    }

    @Override
    public void verifyAccount(String activityId) {
        view.showLoading();
        // The unwrapped response reaches onNext as an Object and is cast to UserBean, so the
        // service must emit that type; errors go to the subscriber's base handling.
        addSubscribe(apiManager.getUserService().verifyAccount()
                .compose(RxTransformers.<UserBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
            @Override
            public void onNext(Object response) {
                handleVerified((UserBean) response);
            }

            public void handleVerified(UserBean response) {
                navigateAfterVerify(response, activityId);
            }

            @Override
            public void handleApiException(ApiException resultException) {
                super.handleApiException(resultException);
            }
        }));
    }

    @Override
    public void getIsVerifyTjfae() {
        view.showLoading();
        addSubscribe(apiManager.getTradeService().verifyTjfaeAccount()
                .compose(RxTransformers.<TjfaeVerifyInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(
                        new ErrorHandlingSubscriber<Object>(view) {
                            @Override
                            public void onNext(Object response) {
                                handleVerifyInfo((TjfaeVerifyInfo) response);
                            }

                            public void handleVerifyInfo(TjfaeVerifyInfo response) {
                                // Only the authenticated flag reaches the view; nothing else from
                                // the response is used.
                                view.isTjfaeVerify(response.isAuthenticated());
                            }
                        }));
    }

    @Override
    public void getTjfaeProduct(String code) {
        view.showLoading();
        addSubscribe(apiManager.getTradeService().getTjfaeProductBuyUrl(code)
                .compose(RxTransformers.<TjfaeVerifyInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                    @Override
                    public void onNext(Object response) {
                        handleBuyUrl((TjfaeVerifyInfo) response);
                    }

                    public void handleBuyUrl(TjfaeVerifyInfo response) {
                        // The purchase URL comes back inside a TjfaeVerifyInfo, and the view
                        // receives just that URL to open.
                        view.gotoTjfaePage(response.getUrl());
                    }
                }));
    }

    /**
     * Three outcomes: a user who is both related and authenticated and has a non-empty
     * GuihuaMobile is routed to the phone page with that number; one who is related and
     * authenticated without it triggers view.buy(); anyone else is routed to the authentication
     * page. Both routes send TradeService.ACTIVITY_1002_TJ as activity_id.
     */
    private void navigateAfterVerify(UserBean response, String activityId) {
        if (response.isRelated() && response.isAuthenticated()) {
            if (!TextUtils.isEmpty(response.getGuihuaMobile())) {
                ARouter.getInstance().build("/path/phone").withString("activity_id", TradeService.ACTIVITY_1002_TJ)
                        .withString("phone_number", response.getGuihuaMobile()).navigation();
            } else {
                view.buy();
            }
        } else {
            ARouter.getInstance().build("/auth/save").withString("activity_id", TradeService.ACTIVITY_1002_TJ).navigation();
        }
    }

    /**
     * Holder of display strings built from one ProductItem; as an inner class it is created
     * through a presenter instance, as setProductData does.
     */
    public class ProductInfo2 {
        public String rate;
        public String period;
        public String periodUnit;
        public String minAmount;
        public String status;
        public String redemptionFee;
        public String startDate;
        public String expectDueDate;
        public boolean canBuy;

        public ProductInfo2(ProductItem data) {
            // Any exception from a getter or formatter is swallowed, so fields set before it keep
            // their values and the rest stay null, or false for canBuy.
            try {
                // The shown rate is the base yield plus the extra interest rate, added as numbers
                // before conversion to text.
                this.rate = String.valueOf(data.getYield_rate()+data.getExtra_interest_rate());
                this.period = data.getPeriod() + "";
                this.periodUnit = data.getPeriod_unit();
                // The amount goes through NumberFormatter and gets the yuan character appended.
                this.minAmount = NumberFormatter.formatMoney(data.getMin_amount()) + "元";
                this.status = data.getStatus_text();
                this.redemptionFee = data.getRedemption_fee();
                // Both timestamps are rendered as year-month-day dates.
                this.startDate = DateUtils2.formatTimestamp("yyyy-MM-dd", data.getStart_date());
                this.expectDueDate = DateUtils2.formatTimestamp("yyyy-MM-dd", data.getExpect_due_date());
                this.canBuy = data.isCan_buy();
            } catch (Exception e) {
            }
        }
    }
}
