/*
 * Drives the product detail page: it loads one product, turns it into display strings and takes
 * the user from a buy request through account checks to purchase. verifyAccount leads to
 * routeAfterVerify. That method sends an incomplete user to the identity page, sends a user with a
 * GuihuaMobile value to the phone page, or goes on to checkCGBAccount or straight to checkEsign. A
 * successful checkEsign ends in view.buy(). The cgbBean field carries the last account check
 * result to openCGBAccount and to the next check, and a "finish_page" RxBus event closes the page.
 */
package com.aldator.talicaiclient.presenter.trade;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import app.core.analytics.Analytics;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.CGBBean;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.network.service.TradeService;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.DateUtils2;
import com.aldator.talicaiclient.util.NumberFormatter;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class ProductDetailPresenter extends BasePresenterImpl<ProductDetailContract.View>
        implements ProductDetailContract.Presenter {
    /**
     * Set by each checkCGBAccount result. openCGBAccount reads it, and the next check sends its
     * code again.
     */
    private CGBBean cgbBean;

    @Inject
    public ProductDetailPresenter() {

    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(String event) throws Exception {
                if (TextUtils.equals("finish_page", event)) {
                    view.finishPage();
                }
            }
        });
    }

    @Override
    public void checkEsign() {
        view.showLoading();
        addSubscribe(remoteDataSource.getTradeApiService().checkEsign()
                .compose(RxTransformers.<ProductItem>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<ProductItem>(view) {
                    @Override
                    public void onNext(ProductItem data) {
                        handleEsign(data);
                    }

                    public void handleEsign(ProductItem data) {
                        // The returned item is not used. Any successful response lets the view go
                        // on to buy.
                        view.buy();
                    }
                }));
    }

    @Override
    public void getProductInfo(String activityId, String productId) {
        // Without a product id, no request is made and this fixed message is shown.
        if (TextUtils.isEmpty(productId)) {
            view.showErrorMsg("product_id is null");
            return;
        }

        view.showLoading();

        Map<String, Object> params = createPageParams(-1);
        params.put("product_id", productId);
        // activity_id is sent only when it is present.
        if (!TextUtils.isEmpty(activityId)) {
            params.put("activity_id", activityId);
        }

        addSubscribe(remoteDataSource.getTradeApiService().getProductInfo(params)
                .compose(RxTransformers.<ProductItem>applySchedulersAndUnwrapResponse())
                .map(new Function<ProductItem, NewProductsBean>() {
                    @Override
                    public NewProductsBean apply(ProductItem productItem) throws Exception {
                        // The single item is wrapped in a one-element list with a null help URL,
                        // so initPageData receives a NewProductsBean.
                        ArrayList<ProductItem> products = new ArrayList<>();
                        products.add(productItem);

                        NewProductsBean responseBean = new NewProductsBean();
                        responseBean.setHelp_url(null);
                        responseBean.setProduct_list(products);

                        return responseBean;
                    }
                })
                .subscribeWith(new ErrorHandlingSubscriber<NewProductsBean>(view) {
                    @Override
                    public void onNext(NewProductsBean data) {
                        handleProducts(data);
                    }

                    public void handleProducts(NewProductsBean data) {
                        view.initPageData(data);
                    }
                }));
    }

    @Override
    public void setProductData(ProductItem data) {
        // A null product leaves the page unchanged.
        if (data == null) {
            return;
        }

        view.setPageInfo(new ProductPageInfo(data));
        // Only newcomer products get the icon. Otherwise no icon is set here.
        if (data.is_newcomer()) {
            view.setNewComerIcon(R.drawable.icon_product_detail_newcommer);
        }
    }

    @Override
    public void checkCGBAccount() {
        view.showLoading();
        Map<String, Object> params = createPageParams(-1);
        // Sends the code from the previous check again when there is one.
        if (cgbBean != null && !TextUtils.isEmpty(cgbBean.getCode())) {
            params.put("code", cgbBean.getCode());
        }

        addSubscribe(remoteDataSource.getAccountsApiService().checkCGBAccount(params)
                .compose(RxTransformers.<CGBBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<CGBBean>(view) {
                    @Override
                    public void onNext(CGBBean data) {
                        handleCgbBean(data);
                    }

                    public void handleCgbBean(CGBBean data) {
                        cgbBean = data;
                        // The dialog appears only for a missing account with code 20001 or 20002,
                        // the two codes openCGBAccount acts on. Every other result, including an
                        // existing account, goes on to checkEsign.
                        if (!data.isIs_guangfa_account()
                                && (data.getError_code() == 20001 || data.getError_code() == 20002)) {
                            view.showOpenCGBAccountDialog();
                        } else {
                            checkEsign();
                        }

                    }
                }));
    }


    /**
     * Display strings for the page, built once from a product.
     */
    public class ProductPageInfo {
        public String yieldRate;
        public String extraRate;
        public String period;
        public String periodUnit;
        public String securityName;
        public String securityTitle;
        public String securityDesc;
        public String minAmount;
        public String statusText;
        public String redemptionFee;
        public String startDate;
        public String dueDate;
        public boolean canBuy;

        public ProductPageInfo(ProductItem product) {
            // Any exception stops the filling at that point and is swallowed. Fields already set
            // keep their values and the rest stay null or false. For example, a null security info
            // leaves yieldRate, extraRate, period and periodUnit set and everything from
            // securityName on unset.
            try {
                this.yieldRate = NumberFormatter.formatRate(product.getYield_rate()) + "%";
                // extraRate is null when the extra rate is 0 or less. Otherwise it is " + "
                // followed by the formatted rate and "%".
                this.extraRate = product.getExtra_interest_rate() > 0 ? String.format(" + %s%s", NumberFormatter.formatRate(product.getExtra_interest_rate()), "%") : null;
                this.period = product.getPeriod() + "";
                this.periodUnit = product.getPeriod_unit();
                this.securityName = product.getSecurity_info().getName();
                this.securityTitle = product.getSecurity_info().getTitle();
                this.securityDesc = product.getSecurity_info().getDesc();
                // Money uses app.util.NumberFormatter, a different class from the imported one
                // used for rates.
                this.minAmount = app.util.NumberFormatter.formatMoney(String.valueOf(product.getMin_amount())) + "元";
                this.statusText = product.getStatus_text();
                this.redemptionFee = product.getRedemption_fee();
                this.startDate = DateUtils2.formatTimestamp("yyyy-MM-dd", product.getStart_date());
                this.dueDate = DateUtils2.formatTimestamp("yyyy-MM-dd", product.getExpect_due_date());
                this.canBuy = product.isCan_buy();
            }catch (Exception e){
            }
        }
    }

    @Override
    public void openCGBAccount() {
        if (cgbBean == null) {
            return;
        }

        // Only 20001 (open the server URL in the web page route) and 20002 (show the server
        // message) act here. Other codes do nothing.
        switch (cgbBean.getError_code()) {
            case 20001:
            {
                ARouter.getInstance().build("/base/webpage")
                        .withString("baseUrl", cgbBean.getUrl())
                        .navigation();
            }
            break;
            case 20002: {
                String errorMessage = cgbBean.getError_message();
                view.showErrorMsg(errorMessage);
            }
            break;
            default: {
            }
        }
    }

    @Override
    public void verifyAccount(String source, String productId, boolean isUseCGB) {
        view.showLoading();
        // The verified user decides the route through routeAfterVerify.
        addSubscribe(remoteDataSource.getAccountsApiService().verifyAccount()
                .compose(RxTransformers.<UserBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean data) {
                        handleUser(data);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                    }

                    public void handleUser(UserBean data) {
                        routeAfterVerify(data, source, isUseCGB);
                    }

                }));
    }

    private void routeAfterVerify(UserBean data, String source, boolean isUseCGB) {
        // All three flags must be true to go on toward purchase. Otherwise the user goes to the
        // identity page with the known details.
        if (data.isRelated() && data.isAuthenticated() && data.isAssessed()) {
            // A non-empty GuihuaMobile sends the user to the phone page under ACTIVITY_1002
            // whatever the source, and no account check runs.
            if (!TextUtils.isEmpty(data.getGuihuaMobile())) {
                ARouter.getInstance().build("/path/phone")
                        .withString("activity_id", TradeService.ACTIVITY_1002)
                        .withString("phone_number", data.getGuihuaMobile()).navigation();
            } else {
                // isUseCGB decides whether the account check runs before checkEsign.
                if (isUseCGB) {
                    checkCGBAccount();
                } else {
                    checkEsign();
                }
            }
        } else {
            AccountBean accountBean = new AccountBean();
            accountBean.setIsAssessed(data.isAssessed());
            accountBean.setIsAuthenticated(data.isAuthenticated());
            accountBean.setUserName(data.getPerson_name());
            accountBean.setIdCard(data.getPerson_ricn());
            accountBean.setGuihuaMobile(data.getGuihuaMobile());
            // The incoming source is passed on as the activity id.
            accountBean.setActivity_id(source);

            ARouter.getInstance()
                    .build("/good/save/identity")
                    .withSerializable("account_info", accountBean)
                    .navigation();
        }
    }

    @Override
    public void track(String source, ProductItem mProduct) {
        if (mProduct == null) {
            return;
        }

        // due_date includes the time here, unlike the date-only strings in ProductPageInfo.
        Analytics.track("ProductView",
                "source", source,
                "product_id", mProduct.getProduct_id(),
                "annual_rate", mProduct.getYield_rate(),
                "period", mProduct.getPeriod(),
                "due_date", DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", mProduct.getExpect_due_date()),
                "min_amount", mProduct.getMin_amount());
    }

    @Override
    public void track(String source, String via, ProductItem mProduct) {
        if (mProduct == null) {
            return;
        }

        // Same mapping as PayingDetailPresenter.track: an unknown or null source keeps the
        // ACTIVITY_1000 label.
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

        // Here "source" carries the via argument. The activity source only picks the name.
        Analytics.track("ProductWillBuy",
                "type_ProductWillBuy", name,
                "source", via,
                "product_id", mProduct.getProduct_id(),
                "annual_rate", mProduct.getYield_rate(),
                "period", mProduct.getPeriod(),
                "due_date", DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", mProduct.getExpect_due_date()),
                "min_amount", mProduct.getMin_amount());
    }
}
