/*
 * Drives the product detail screen: it loads one product for the view, turns a product into
 * display strings, and runs the checks before buying. The buy chain starts at checkEsign. Its
 * AccountCheckSubscriber calls AccountCheckService.checkAccountMerge. On success, that service's
 * listener calls preCheckAcount, which either shows the security-setting dialog or calls view.buy.
 * verifyAccount passes the user's flags to routeAccountStatus, which may call checkCGBAccount.
 * That call stores its response in cgbAccount, and openCGBAccount later reads that field. Each
 * request is passed to addDisposable.
 */
package presenter.trade;

import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.CGBBean;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.InvestSecuritySettingBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.trade.ProductDetailContract;
import com.aldator.talicaiclient.service.AccountCheckService;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.DateUtils2;
import app.util.NumberFormatter;
import app.util.RxTransformers;
import app.api.TradeApi;
import app.dialog.DialogClickAdapter;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.core.analytics.Analytics;

public class ProductDetailPresenter extends RxPresenter<ProductDetailContract.View> implements ProductDetailContract.Presenter {

    /**
     * Holds the last checkCGBAccount response and stays null until one arrives. Its code is sent
     * back on the next check, and openCGBAccount does nothing while this is null.
     */
    public CGBBean cgbAccount;

    @Override
    public void checkEsign(String productId, String phone, boolean checkCgb) {
        view.showLoading();
        Flowable<ProductItem> flowable = retrofitHelper.getTradeApiService().checkEsign()
                .compose(RxTransformers.<ProductItem>unwrapFlowable());
        // The subscriber captures this call's productId, phone and checkCgb, so the later
        // preCheckAcount step gets the same values.
        addDisposable(flowable.subscribeWith(new AccountCheckSubscriber(this, view, productId, phone, checkCgb)));
    }

    @Override
    public void verifyAccount(String activityId, final String productId, final boolean checkCgb) {
        view.showLoading();
        Flowable<UserBean> flowable = retrofitHelper.getAccountsApiService().verifyAccount()
                .compose(RxTransformers.<UserBean>unwrapFlowable());
        // On success the user flags decide the next step in routeAccountStatus. API errors go
        // through the base handler.
        addDisposable(flowable.subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
            @Override
            public void onNext(UserBean userBean) {
                routeAccountStatus(userBean, activityId, checkCgb);
            }

            @Override
            public void handleApiException(ApiException e) {
                super.handleApiException(e);
            }
        }));
    }


    @Override
    public void checkCGBAccount() {
        view.showLoading();
        Map<String, Object> params = getPageParams(-1);
        // The code from an earlier response is echoed back only when one exists and is non-empty,
        // so the first check sends no code.
        if (cgbAccount != null && !TextUtils.isEmpty(cgbAccount.getCode()))
            params.put("code", cgbAccount.getCode());
        Flowable<CGBBean> flowable = retrofitHelper.getAccountsApiService().checkCGBAccount(params)
                .compose(RxTransformers.<CGBBean>unwrapFlowable());
        addDisposable(flowable
                .subscribeWith(new ErrorHandlingObserver<CGBBean>(view) {
                    @Override
                    public void onNext(CGBBean bean) {
                        // Stored before branching so openCGBAccount can use this response's error
                        // code, URL and message.
                        cgbAccount = bean;
                        boolean isCGBAccount = bean.isIs_guangfa_account();
                        // Only a non-account answer prompts the user; when the account exists the
                        // screen is left as it is.
                        if (!isCGBAccount) {
                            showSecuritySettingDialog();
                        }
                    }

                }));
    }

    @Override
    public void getProductInfo(String channel, String productId) {
        // A null or empty id stops here with an error message and sends no request.
        if (TextUtils.isEmpty(productId)) {
            view.showErrorMsg("product_id is null");
            return;
        }
        view.showLoading();
        Map<String, Object> params = getPageParams(-1);
        params.put("product_id", productId);
        // activity_id is sent only for a non-empty channel.
        if (!TextUtils.isEmpty(channel)) params.put("activity_id", channel);
        Flowable<NewProductsBean> flowable = retrofitHelper.getTradeApiService().getProductInfo(params)
                .compose(RxTransformers.<ProductItem>unwrapFlowable())
                .map(new Function<ProductItem, NewProductsBean>() {
                    @Override
                    public NewProductsBean apply(ProductItem productItem) throws Exception {
                        List<ProductItem> products = new ArrayList<>();
                        products.add(productItem);
                        String helpUrl = null;
                        NewProductsBean newProductsBean = new NewProductsBean();
                        newProductsBean.setHelp_url(helpUrl);
                        newProductsBean.setProduct_list(products);
                        return newProductsBean;
                    }
                });
        addDisposable(flowable.subscribeWith(new ErrorHandlingObserver<NewProductsBean>(view) {

                    @Override
                    public void onNext(NewProductsBean newProductsBean) {
                        view.initPageData(newProductsBean);
                    }

                }));
    }

    @Override
    public void openCGBAccount() {
        // Requires an earlier checkCGBAccount response. Error code 20001 opens the returned URL
        // through the web page route, 20002 shows the server's message, and any other code does
        // nothing.
        if (cgbAccount == null) return;
        int errorCode = cgbAccount.getError_code();
        if (errorCode == 20001) {
            ARouter.getInstance().build("/base/webpage").withString("baseUrl", cgbAccount.getUrl()).navigation();
        } else if (errorCode == 20002) {
            view.showErrorMsg(cgbAccount.getError_message());
        }
    }

    @Override
    public void preCheckAcount(final String productId, final String phone, final boolean checkCgb) {
        view.showLoading();
        // The pre-check request is sent with an empty parameter map.
        Map<String, Object> params = new HashMap<>();
        Flowable<InvestSecuritySettingBean> flowable = retrofitHelper.getTradeApiService().getPreCheckTodoList(params)
                .compose(RxTransformers.<InvestSecuritySettingBean>unwrapFlowable());
        addDisposable(flowable.subscribeWith(new ErrorHandlingObserver<InvestSecuritySettingBean>(view) {
            @Override
            public void onNext(InvestSecuritySettingBean investSecuritySettingBean) {
                if (Integer.parseInt(investSecuritySettingBean.todo_count) > 0) {
                    showSecuritySettingDialog();
                } else {
                    view.buy();
                }
            }
        }));
    }

    /**
     * Builds and shows a two-button dialog on the view's holding activity. It is reached from
     * checkCGBAccount, preCheckAcount and routeAccountStatus.
     */
    public final void showSecuritySettingDialog() {
        final BaseAlertDialog<NormalDialog> normalDialog = new NormalDialog(view.getHoldActivity());
        normalDialog.title("安全设置未完成")
                .content("为保证您的资金安全，请立即前往设置")
                .style(1)
                .btnText("取消", "立即设置")
                .btnTextColor(Color.parseColor("#A8A8B7"), Color.parseColor("#007AFF"))
                .btnTextSize(17, 17)
                .widthScale((float) 0.73)
                .show();
        // Only the right button is given an action. It opens the security route through the
        // holding activity with request code 1, so the result comes back to that activity.
        normalDialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                ARouter.getInstance().build("/invest/security").navigation(view.getHoldActivity(), 1);
            }
        });
    }

    /**
     * Continues only when related, authenticated and assessed are all true; otherwise the security
     * dialog is shown. With all three set, a non-empty getGuihuaMobile routes to the phone page
     * with CHANNEL_1002. Only without that number does checkCgb decide whether checkCGBAccount
     * runs, and with checkCgb false nothing further happens.
     */
    public final void routeAccountStatus(UserBean userBean, String activityId, boolean checkCgb) {
        if (userBean.isRelated() && userBean.isAuthenticated() && userBean.isAssessed()) {
            if (!TextUtils.isEmpty(userBean.getGuihuaMobile())) {
                ARouter.getInstance().build("/path/phone").withString("activity_id", TradeApi.CHANNEL_1002)
                        .withString("phone_number", userBean.getGuihuaMobile())
                        .navigation();

            } else {
                if (checkCgb) {
                    checkCGBAccount();
                }
            }
        } else {
            showSecuritySettingDialog();
        }
    }


    @Override
    public void setProductData(ProductItem productItem) {
        // A null item is ignored. The newcomer icon is only ever set here, never cleared.
        if (productItem == null) return;
        view.setPageInfo(new ProductSummary(productItem));
        if (productItem.is_newcomer())
            view.setNewComerIcon(R.drawable.icon_product_detail_newcommer);
    }

    @Override
    public void registerEvent() {
        // Subscribes to String events through subscribeEvent. Only the exact string "finish_page"
        // closes the page; any other string is ignored.
        subscribeEvent(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (TextUtils.equals("finish_page", s)) view.finishPage();
            }
        });
    }

    @Override
    public void track(String tag, final ProductItem productItem) {
        if (productItem == null) return;
        // Sends a ProductView event. due_date is the expected due timestamp formatted with date
        // and time of day, and a null item sends nothing.
        Analytics.track("ProductView",
                "source", tag,
                "product_id", productItem.getProduct_id(),
                "annual_rate", productItem.getYield_rate(),
                "period", productItem.getPeriod(),
                "due_date", DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", productItem.getExpect_due_date()),
                "min_amount", productItem.getMin_amount());
    }

    @Override
    public void track(String type, String tag, final ProductItem productItem) {
        if (productItem == null) return;
        // The default label is the same one used for CHANNEL_1000, so a null or unknown type is
        // reported like CHANNEL_1000. TextUtils.equals accepts null, so no check is needed.
        String typeStr = "52周攒钱挑战";
        if (TextUtils.equals(type, TradeApi.CHANNEL_1002)) typeStr = "小她优选";
        else if (TextUtils.equals(type, TradeApi.CHANNEL_1001)) typeStr = "工资计划-12单";
        else if (TextUtils.equals(type, TradeApi.CHANNEL_1005)) typeStr = "工资计划-24单";
        else if (TextUtils.equals(type, TradeApi.CHANNEL_1006)) typeStr = "工资计划-36单";
        else if (TextUtils.equals(type, TradeApi.CHANNEL_1000)) typeStr = "52周攒钱挑战";

        Analytics.track("ProductWillBuy",
                "type_ProductWillBuy", typeStr,
                "source", tag,
                "product_id", productItem.getProduct_id(),
                "annual_rate", productItem.getYield_rate(),
                "period", productItem.getPeriod(),
                "due_date", DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", productItem.getExpect_due_date()),
                "min_amount", productItem.getMin_amount());
    }

    /**
     * Holds display-ready text for the page, filled in field order by the constructor. If a getter
     * throws, for example when getSecurity_info() returns null, every field after it keeps its
     * default: null, or false for canBuy.
     */
    public class ProductSummary {
        public String yieldRate;
        public String extraInterestRate;
        public String period;
        public String periodUnit;
        public String securityName;
        public String minAmount;
        public String expectDueDate;
        public String startDate;
        public String statusText;
        public boolean canBuy;

        public ProductSummary(ProductItem productItem) {
            try {
                yieldRate = NumberFormatter.formatTrimmed(productItem.getYield_rate()) + "%";
                // The extra rate is present only when positive, as " + " plus the formatted rate
                // plus "%". Zero or a negative rate leaves the field null.
                extraInterestRate = (productItem.getExtra_interest_rate() > 0) ?
                        String.format(" + %s%s", NumberFormatter.formatTrimmed(productItem.getExtra_interest_rate()), "%") : null;
                period = productItem.getPeriod() + "";
                periodUnit = productItem.getPeriod_unit();
                securityName = productItem.getSecurity_info().getName();
                productItem.getSecurity_info().getTitle();
                productItem.getSecurity_info().getDesc();
                // minAmount is the one-decimal formatting of the amount followed by the character
                // 元.
                minAmount = NumberFormatter.formatOneDecimal(productItem.getMin_amount()) + "元";
                statusText = productItem.getStatus_text();
                productItem.getRedemption_fee();
                // Dates here use yyyy-MM-dd without the time of day, unlike the tracking events.
                startDate = DateUtils2.formatTimestamp("yyyy-MM-dd", productItem.getStart_date());
                expectDueDate = DateUtils2.formatTimestamp("yyyy-MM-dd", productItem.getExpect_due_date());
                canBuy = productItem.isCan_buy();
            } catch (Exception e) {
                // fields after a failing getter stay unset
            }
        }
    }

    /**
     * Carries the checkEsign arguments past the account-merge check. The presenter is held
     * explicitly so the nested listener can call preCheckAcount on it.
     */
    class AccountCheckSubscriber extends ErrorHandlingObserver<ProductItem> {
        private final ProductDetailPresenter presenter;
        private final String productId;
        private final String phone;
        private final boolean checkCgb;

        AccountCheckSubscriber(ProductDetailPresenter presenter, BaseView view, String productId, String phone, boolean checkCgb) {
            super(view);
            this.presenter = presenter;
            this.productId = productId;
            this.phone = phone;
            this.checkCgb = checkCgb;
        }

        @Override
        public void onNext(ProductItem productItem) {
            // Any arrived item starts the merge check with the presenter's view and Retrofit
            // helper. preCheckAcount runs only if the listener's onSuccess fires.
            AccountCheckService.checkAccountMerge(presenter.view, presenter.retrofitHelper, new AccountCheckListener(
                    this));
        }


        /**
         * This is the success callback for the merge check. productId, phone and checkCgb are read
         * from the enclosing subscriber instance.
         */
        class AccountCheckListener implements AccountCheckService.OnSuccessListener {

            private final AccountCheckSubscriber subscriber;

            public AccountCheckListener(AccountCheckSubscriber subscriber) {
                this.subscriber = subscriber;
            }

            @Override
            public void onSuccess() {
                subscriber.presenter.preCheckAcount(productId, phone, checkCgb);
            }
        }
    }
}
