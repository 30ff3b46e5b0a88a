/*
 * Runs the product detail view: it formats product fields for display, checks the user's account
 * before buying, checks Tjfae verification, and fetches the purchase URL. verifyAccount hands its
 * result to navigateAfterVerify. That method either routes with ARouter to a phone or
 * authentication screen, or calls view.buy. The other requests report straight back to the view
 * through ErrorHandlingObserver subscriptions kept by addDisposable.
 */
package presenter.trade;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.talicaiclient.model.bean.TjfaeVerifyInfo;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.trade.TjfaeProductDetailContract;

import app.api.TradeApi;
import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.DateUtils2;
import app.util.RxTransformers;
import app.util2.NumberFormatter;

/**
 * Tjfae 产品详情界面的 Presenter
 */
public class TjfaeProductDetailPresenter extends RxPresenter<TjfaeProductDetailContract.View> implements TjfaeProductDetailContract.Presenter {

    @Override
    public void setProductData(ProductItem product) {
        // All formatting happens in the ProductDisplayInfo constructor, so the view receives
        // ready-made strings.
        view.setPageInfo(new ProductDisplayInfo(product));
    }

    @Override
    public void verifyAccount(final String phone) {
        view.showLoading();
        // On success the unwrapped UserBean decides the next screen in navigateAfterVerify. API
        // errors take the base observer's handling unchanged.
        addDisposable(ApiManager.getAccountService().verifyAccount().compose(RxTransformers.<UserBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                    }

                    @Override
                    public void onNext(UserBean userBean) {
                        navigateAfterVerify(userBean, phone);
                    }
                }));
    }

    /**
     * 账户验证后的跳转：已关联且已认证时跳转手机号页面或直接购买，否则跳转认证页面。
     *
     * @param userBean 账户信息
     * @param phone    未使用
     */
    public final void navigateAfterVerify(UserBean userBean, String phone) {
        // Both flags must be true. A related but unauthenticated user, for example, goes to the
        // authentication route.
        boolean isVerified = userBean.isRelated() && userBean.isAuthenticated();

        if (isVerified) {
            // A stored mobile number sends the user to the phone route with that number and the
            // channel id. Without one, purchase starts directly through view.buy.
            if (!TextUtils.isEmpty(userBean.getGuihuaMobile())) {
                ARouter.getInstance().build("/path/phone")
                        .withString("activity_id", TradeApi.CHANNEL_1002_TJ)
                        .withString("phone_number", userBean.getGuihuaMobile())
                        .navigation();
            } else {
                view.buy();
            }
        } else {
            // Unverified users go to the authentication route, tagged with the same channel id
            // used on the phone route.
            ARouter.getInstance().build("/auth/save")
                    .withString("activity_id", TradeApi.CHANNEL_1002_TJ)
                    .navigation();
        }
    }

    @Override
    public void getIsVerifyTjfae() {
        view.showLoading();
        addDisposable(ApiManager.getTradeService().verifyTjfaeAccount().compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<TjfaeVerifyInfo>(view) {
                    @Override
                    public void onNext(TjfaeVerifyInfo tjfaeInfo) {
                        // Only the authenticated flag of the response reaches the view.
                        view.isTjfaeVerify(tjfaeInfo.isAuthenticated());
                    }
                }));
    }

    @Override
    public void getTjfaeProduct(String productId) {
        view.showLoading();
        // The purchase URL comes from the same endpoint the authorize presenter uses and opens
        // through gotoTjfaePage.
        addDisposable(ApiManager.getTradeService().getTjfaeProductBuyUrl(productId).compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<TjfaeVerifyInfo>(view) {
                    @Override
                    public void onNext(TjfaeVerifyInfo tjfaeInfo) {
                        view.gotoTjfaePage(tjfaeInfo.getUrl());
                    }
                }));
    }

    /**
     * Holds display strings for one product. As an inner class, each instance is tied to a
     * presenter instance.
     */
    public class ProductDisplayInfo {
        // 年化率
        public String yieldRate;
        // 产品期限
        public String period;
        // 单位
        public String periodUnit;
        // 起投金额
        public String minAmount;
        // 赎回费用
        public String redemptionFee;
        // 起息日
        public String startDate;
        // 到期日
        public String expectDueDate;
        // 当前状态文案
        public String status;
        // 是否可购买
        public boolean canBuy;

        public ProductDisplayInfo(ProductItem product) {
            // If any getter or formatter throws, the fields assigned before the failure keep their
            // values and the rest stay null. canBuy then stays false, so the product reads as not
            // buyable.
            try {
                // The displayed rate is the base yield rate plus the extra interest rate,
                // converted with String.valueOf.
                yieldRate = String.valueOf(product.getYield_rate() + product.getExtra_interest_rate());
                period = product.getPeriod() + "";
                periodUnit = product.getPeriod_unit();
                // The minimum amount is formatted by formatOneDecimal and given a 元 (yuan) suffix.
                minAmount = NumberFormatter.formatOneDecimal(product.getMin_amount()) + "元";
                status = product.getStatus_text();
                redemptionFee = product.getRedemption_fee();
                // Both dates are formatted from timestamps as yyyy-MM-dd.
                startDate = DateUtils2.formatTimestamp("yyyy-MM-dd", product.getStart_date());
                expectDueDate = DateUtils2.formatTimestamp("yyyy-MM-dd", product.getExpect_due_date());
                canBuy = product.isCan_buy();
            } catch (Exception e) {

            }
        }
    }
}
