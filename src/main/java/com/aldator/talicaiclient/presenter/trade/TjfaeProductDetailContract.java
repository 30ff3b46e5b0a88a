/*
 * Connects a product detail page with a presenter that loads the product, accepts a ProductItem,
 * verifies the account for a scene and checks verification state. The view shows display info
 * typed by the presenter class, learns whether verification holds, buys or opens a URL.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.domain.temporary.ProductItem;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface TjfaeProductDetailContract {

    interface Presenter extends BasePresenter<View> {

        void getTjfaeProduct(String from);

        void setProductData(ProductItem productItem);

        void verifyAccount(String scene);

        void getIsVerifyTjfae();
    }

    interface View extends BaseView {

        void setPageInfo(presenter.trade.TjfaeProductDetailPresenter.ProductDisplayInfo productDisplayInfo);

        void buy();

        void isTjfaeVerify(boolean isVerify);

        void gotoTjfaePage(String url);
    }
}
