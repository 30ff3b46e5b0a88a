/*
 * Loads the product list and guides a tap on a product through account checks before purchase.
 * getProductsList flattens grouped products and promotion slots into one list before the view sees
 * it. verifyAccount checks the user's identity state. For products whose partner is xm it goes on
 * to checkCGBAccount, and openCGBAccount then acts on that check's result. cgbBean holds the last
 * account-check response and is shared by those two methods, so openCGBAccount does nothing until
 * a check has succeeded. track records a list-view analytics event.
 */
package com.aldator.talicaiclient.presenter.trade;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import app.core.analytics.Analytics;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.CGBBean;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.domain.temporary.PromotionBean;
import com.aldator.network.service.TradeService;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TradeProductsPresenter extends BasePresenterImpl<TradeProductsContract.View> implements TradeProductsContract.Presenter {

    /**
     * Last response from checkCGBAccount. Its code is sent back on the next check, and
     * openCGBAccount reads its code, error and URL.
     */
    private CGBBean cgbBean;

    @Inject
    public TradeProductsPresenter() {

    }

    @Override
    public void getProductsList(String type) {
        addSubscribe(remoteDataSource.getTradeApiService().getProductsList(type)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return buildProductList((NewProductsBean) o);
                    }

                    // Builds one flat list from the server groups and replaces product_list on the
                    // same bean. A group with null products is a promotion slot: it becomes the
                    // promotion product, with the promotion stop time, the group title and the
                    // activity flag set. Any other group contributes each of its products, tagged
                    // with the group title. For example, groups A (a1, a2) and B (null) with
                    // promotion product P give [a1, a2, P], and P is titled B. If the promotion or
                    // its product is null, the slot is dropped.
                    public NewProductsBean buildProductList(NewProductsBean bean) throws Exception {
                        List<ProductItem> list = new ArrayList<>();

                        // A null product_list makes this loop throw, which sends the stream to the
                        // subscriber's error path instead of setData.
                        for (ProductItem item : bean.getProduct_list()) {
                            if (item.getProducts() == null) {
                                PromotionBean promotion = bean.getPromotion();
                                if (promotion != null && promotion.getProduct() != null) {
                                    // The promotion's own product object is modified in place and
                                    // added, not a copy.
                                    promotion.getProduct().setStop_time(promotion.getStop_time());
                                    promotion.getProduct().setTitle(item.getTitle());
                                    promotion.getProduct().setActivity(true);
                                    list.add(promotion.getProduct());
                                }
                            } else {
                                for (ProductItem bean2 : item.getProducts()) {
                                    bean2.setTitle(item.getTitle());
                                    list.add(bean2);
                                }
                            }
                        }
                        bean.setProduct_list(list);
                        return bean;
                    }
                })
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleProducts((NewProductsBean) o);
                    }

                    public void handleProducts(NewProductsBean bean) {
                        view.setData(bean);
                    }
                }));
    }

    /**
     * Shows loading, then asks the server about the account, starting from createPageParams(-1).
     * The code from the previous response is added when it is non-empty. The outcome is either a
     * purchase or the open-account dialog.
     */
    @Override
    public void checkCGBAccount(final ProductItem productItem) {
        view.showLoading();
        Map<String, Object> params = createPageParams(-1);
        if (cgbBean != null && !TextUtils.isEmpty(cgbBean.getCode())) {
            params.put("code", cgbBean.getCode());
        }
        addSubscribe(remoteDataSource.getAccountsApiService().checkCGBAccount(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleCgbBean((CGBBean) o);
                    }

                    public void handleCgbBean(CGBBean bean) {
                        // Stored before branching so that openCGBAccount acts on this same
                        // response.
                        cgbBean = bean;
                        int error_code = bean.getError_code();
                        // Buying goes ahead when the account exists or when the error code is
                        // neither 20001 nor 20002. For example, is_guangfa_account false with
                        // error code 20001 shows the dialog, while error code 0 marks the account
                        // opened and buys.
                        if (bean.isIs_guangfa_account() || (error_code != 20001 && error_code != 20002)) {
                            view.setCGBOpened(true);
                            view.buy(productItem);
                        } else {
                            view.showOpenCGBAccountDialog(productItem);
                        }
                    }
                }));
    }

    /**
     * Saves the code under cgb_code in shared preferences for every check result. Error code 20001
     * then opens the web page route with the response URL, and 20002 shows the response error
     * message. Any other code only saves the code.
     */
    @Override
    public void openCGBAccount() {
        if (cgbBean == null) return;
        TLCApp.setSharedPreferences("cgb_code", cgbBean.getCode());
        int error_code = cgbBean.getError_code();
        if (error_code == 20001) {
            ARouter.getInstance().build("/base/webpage").withString("baseUrl", cgbBean.getUrl()).navigation();
        } else if (error_code == 20002) {
            view.showErrorMsg(cgbBean.getError_message());
        }
    }

    /**
     * Shows loading, fetches the current user and hands the result to handleVerifiedUser with the
     * caller's arguments.
     */
    @Override
    public void verifyAccount(final String activity_id, final ProductItem productsBean, final boolean needIdentity) {
        view.showLoading();
        addSubscribe(remoteDataSource.getAccountsApiService().verifyAccount()
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleUser((UserBean) o);
                    }

                    public void handleUser(UserBean bean) {
                        handleVerifiedUser(bean, activity_id, productsBean, needIdentity);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                    }
                }));
    }

    /**
     * A user is ready when related and authenticated, and also assessed when needIdentity is true.
     * For example, a related and authenticated user who is not assessed is ready when needIdentity
     * is false. A user who is not ready is sent to the identity route with an AccountBean copied
     * from the user, plus activity_id.
     */
    private void handleVerifiedUser(UserBean bean, String activity_id, ProductItem productBean, boolean needIdentity) {
        // equalsIgnoreCase also accepts XM, and a null partner counts as false.
        boolean isXmProduct = "xm".equalsIgnoreCase(productBean.getPartner());

        if (bean.isRelated() && bean.isAuthenticated() && (!needIdentity || bean.isAssessed())) {
            // A non-empty mobile takes precedence over both the xm and plain-buy paths. It always
            // opens the phone route with ACTIVITY_1002, whatever the product.
            if (!TextUtils.isEmpty(bean.getGuihuaMobile())) {
                ARouter.getInstance().build("/path/phone")
                        .withString("activity_id", TradeService.ACTIVITY_1002)
                        .withString("phone_number", bean.getGuihuaMobile())
                        .navigation();
            } else if (isXmProduct) {
                checkCGBAccount(productBean);
            } else {
                view.buy(productBean);
            }
        } else {
            AccountBean info = new AccountBean();
            info.setIsAssessed(bean.isAssessed());
            info.setIsAuthenticated(bean.isAuthenticated());
            info.setUserName(bean.getPerson_name());
            info.setIdCard(bean.getPerson_ricn());
            info.setGuihuaMobile(bean.getGuihuaMobile());
            info.setActivity_id(activity_id);
            ARouter.getInstance().build("/good/save/identity")
                    .withSerializable("account_info", info)
                    .navigation();
        }
    }

    @Override
    public void track(String product_type, String activity_id) {
        // ACTIVITY_1002 gets one list label. Any other id, including null, gets the other label.
        if (TradeService.ACTIVITY_1002.equals(activity_id)) {
            Analytics.track("ProductListView",
                    new Object[]{"type_list", "小她优选", "source", product_type});
        } else {
            Analytics.track("ProductListView",
                    new Object[]{"type_list", "52周攒钱挑战", "source", product_type});
        }
    }
}
