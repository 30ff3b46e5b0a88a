/*
 * Connects a product detail page with its presenter. The presenter loads product info for a date
 * and id, takes a ProductItem, runs pre-checks, account verification, a CGB account check and an
 * e-sign check, and records tracking events. The view shows the page data, a summary type nested
 * in the presenter class and a newcomer icon, and is asked to buy or show an open-account dialog.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface ProductDetailContract {

    interface View extends BaseView {

        /**
         * Takes an int visibility rather than a boolean, so callers pass an Android view
         * visibility constant.
         */
        void setNewComerIcon(int visibility);

        void initPageData(NewProductsBean newProductsBean);

        void setPageInfo(presenter.trade.ProductDetailPresenter.ProductSummary productSummary);

        void buy();

        void showOpenCGBAccountDialog();
    }

    interface Presenter extends BasePresenter<View> {

        void getProductInfo(String currencyDate, String productId);

        void setProductData(ProductItem productItem);

        /**
         * The buy flag is passed to preCheckAcount, verifyAccount and checkEsign alike, so each
         * step receives it directly.
         */
        void preCheckAcount(String klg, String assetsAmount, boolean buy);

        void verifyAccount(String mId, String scene, boolean buy);

        void checkCGBAccount();

        void openCGBAccount();

        void checkEsign(String productId, String scene, boolean buy);

        /**
         * track is overloaded; the three-argument form adds a couponType String between the source
         * and the product.
         */
        void track(String from, ProductItem mProductItem);

        void track(String from, String couponType, ProductItem productItem);
    }
}
