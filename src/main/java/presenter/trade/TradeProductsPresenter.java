/*
 * Loads a channel's product list and runs the checks before buying from it. getProductsList
 * flattens the server list before the view sees it. verifyAccount passes the user's flags to
 * routeAccountStatus. That method sends the user to identity completion or the phone page, or to
 * checkCGBAccount for partner "xm" products, or straight to view.buy. checkCGBAccount stores its
 * response in cgbAccount. openCGBAccount reads that field and saves its code to shared
 * preferences.
 */
package presenter.trade;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.CGBBean;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.domain.temporary.PromotionBean;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.trade.TradeProductsContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.api.TradeApi;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.core.analytics.Analytics;

public class TradeProductsPresenter extends RxPresenter<TradeProductsContract.View> implements TradeProductsContract.Presenter {

    /**
     * Holds the last checkCGBAccount response and stays null until one arrives. Its code is sent
     * back on later checks.
     */
    public CGBBean cgbAccount;

    @Override
    public void getProductsList(String channel) {
        Flowable<NewProductsBean> flowable = retrofitHelper.getTradeApiService()
                .getProductsList(channel)
                .compose(RxTransformers.<NewProductsBean>unwrapFlowable())
                .map(new Function<NewProductsBean, NewProductsBean>() {
                    @Override
                    public NewProductsBean apply(NewProductsBean bean) throws Exception {
                        return expandProducts(bean);
                    }

                    // Each entry with sub-products is replaced by those children, and each child
                    // takes the entry's title. An entry without sub-products is replaced by the
                    // promotion product, or dropped if there is none. Example: [A with x, y; B
                    // with none] plus promotion p gives [x, y, p]. Here x and y are titled A, and
                    // p is titled B, marked as activity and given the promotion stop time.
                    private NewProductsBean expandProducts(NewProductsBean productsBean) {
                        List<ProductItem> result = new ArrayList<>();
                        for (ProductItem product : productsBean.getProduct_list()) {
                            if (product.getProducts() == null) { // no sub-products: use the promotion product
                                PromotionBean promotion = productsBean.getPromotion();
                                if (promotion != null && promotion.getProduct() != null) {
                                    // The same promotion object is changed for every childless
                                    // entry. With several such entries the list holds that one
                                    // object repeatedly, titled after the last of them.
                                    promotion.getProduct().setStop_time(promotion.getStop_time());
                                    promotion.getProduct().setTitle(product.getTitle());
                                    promotion.getProduct().setActivity(true);
                                    result.add(promotion.getProduct());
                                }
                            } else { // category
                                for (ProductItem child : product.getProducts()) {
                                    child.setTitle(product.getTitle());
                                    result.add(child);
                                }
                            }
                        }
                        // The flattened list replaces product_list on the same bean, which is
                        // passed on.
                        productsBean.setProduct_list(result);
                        return productsBean;
                    }
                });

        addDisposable(flowable.subscribeWith(new ErrorHandlingObserver<NewProductsBean>(view) {

            @Override
            public void onNext(NewProductsBean newProductsBean) {
                view.setData(newProductsBean);
            }

        }));
    }


    @Override
    public void openCGBAccount() {
        if (cgbAccount == null) return;
        // cgb_code is saved before branching, so it is stored even when neither error code
        // matches.
        AldatorApplication.setSharedPreferences("cgb_code", cgbAccount.getCode());
        int errorCode = cgbAccount.getError_code();
        if (errorCode == 20001) {
            ARouter.getInstance().build("/base/webpage").withString("baseUrl", cgbAccount.getUrl()).navigation();
        } else if (errorCode == 20002) {
            view.showErrorMsg(cgbAccount.getError_message());
        }
    }

    @Override
    public void checkCGBAccount(final ProductItem item) {
        view.showLoading();
        Map<String, Object> params = getPageParams(-1);
        if (cgbAccount != null && !TextUtils.isEmpty(cgbAccount.getCode()))
            params.put("code", cgbAccount.getCode());
        Flowable<CGBBean> flowable = retrofitHelper.getAccountsApiService().checkCGBAccount(params)
                .compose(RxTransformers.<CGBBean>unwrapFlowable());
        addDisposable(flowable
                .subscribeWith(new ErrorHandlingObserver<CGBBean>(view) {
                    @Override
                    public void onNext(CGBBean bean) {
                        cgbAccount = bean;
                        int errorCode = bean.getError_code();
                        boolean isCGBAccount = bean.isIs_guangfa_account();
                        // Only a non-account answer with code 20001 or 20002 asks the user to open
                        // one. Any other answer, such as a non-account with code 0, marks it
                        // opened and buys.
                        if (!isCGBAccount && (errorCode == 20001 || errorCode == 20002)) {
                            view.showOpenCGBAccountDialog(item);
                        } else {
                            view.setCGBOpened(true);
                            view.buy(item);
                        }
                    }

                }));
    }

    @Override
    public void verifyAccount(final String activityId, final ProductItem product, final boolean checkCgb) {
        view.showLoading();
        Flowable<UserBean> flowable = retrofitHelper.getAccountsApiService().verifyAccount()
                .compose(RxTransformers.<UserBean>unwrapFlowable());
        addDisposable(flowable.subscribeWith(new ErrorHandlingObserver<UserBean>(view) {

            @Override
            public void onNext(UserBean userBean) {
                routeAccountStatus(userBean, activityId, product, checkCgb);
            }

            @Override
            public void handleApiException(ApiException e) {
                super.handleApiException(e);
            }
        }));
    }

    public final void routeAccountStatus(UserBean userBean, String activityId, ProductItem product, boolean checkCgb) {
        // The partner match ignores case, so "XM" also counts.
        boolean isXmPartner = "xm".equalsIgnoreCase(product.getPartner());
        // Related and authenticated are always required, but assessment only when checkCgb is
        // true. For example, with checkCgb false an unassessed user still proceeds.
        if (userBean.isRelated() && userBean.isAuthenticated() && (!checkCgb || userBean.isAssessed())) {
            // A non-empty getGuihuaMobile takes precedence over buying and routes to the phone
            // page with this activityId.
            if (!TextUtils.isEmpty(userBean.getGuihuaMobile())) {
                ARouter.getInstance().build("/path/phone").withString("activity_id", activityId)
                        .withString("phone_number", userBean.getGuihuaMobile())
                        .navigation();
            } else {
                if (isXmPartner) {
                    checkCGBAccount(product);
                } else {
                    view.buy(product);
                }
            }
        } else {
            // Otherwise the user's known fields and the activityId are packed into an AccountBean
            // and passed to the identity route as account_info.
            AccountBean account = new AccountBean();
            account.setIsAssessed(userBean.isAssessed());
            account.setIsAuthenticated(userBean.isAuthenticated());
            account.setUserName(userBean.getPerson_name());
            account.setIdCard(userBean.getPerson_ricn());
            account.setGuihuaMobile(userBean.getGuihuaMobile());
            account.setActivity_id(activityId);
            ARouter.getInstance().build("/good/save/identity")
                    .withSerializable("account_info", account).navigation();
        }
    }

    @Override
    public void track(String tag, String type) {
        // Only CHANNEL_1002 gets its own label. Any other type, including null, is reported with
        // the second label.
        if (TradeApi.CHANNEL_1002.equals(type)) {
            Analytics.track("ProductListView",
                    "type_list", "小她优选",
                    "source", tag);
        } else {
            Analytics.track("ProductListView",
                    "type_list", "52周攒钱挑战",
                    "source", tag);
        }
    }
}
