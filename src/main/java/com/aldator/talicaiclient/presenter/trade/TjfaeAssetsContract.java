/*
 * Pairs an assets page with a presenter that loads assets and a product list and starts recharge
 * or withdraw. The view shows TjfaeAssetsInfo and NewProductsBean and opens a page by URL.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.TjfaeAssetsInfo;

public interface TjfaeAssetsContract {

    interface View extends BaseView {

        void setAssetsData(TjfaeAssetsInfo assetsInfo);

        void setData(NewProductsBean productsBean);

        void gotoTjfaePage(String url);
    }

    interface Presenter extends BasePresenter<TjfaeAssetsContract.View> {

        void getAssets();

        void getProductsList();

        void tjfaeRecharge();

        void tjfaeWithdraw();
    }
}
