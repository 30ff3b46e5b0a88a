/*
 * Pairs a product screen with a presenter that loads one NormalProductBean for an account id and
 * records a tracking event for a product and a type string. The View gets the loaded bean through
 * setProductData.
 */
package com.aldator.talicaiclient.presenter.insurance;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.NormalProductBean;

public interface PostProductContract {
    interface Presenter extends BasePresenter<View> {
        void loadProductsData(long account_id);
        void track(NormalProductBean product, String type);
    }

    interface View extends BaseView {
        void setProductData(NormalProductBean data);

    }
}
