/*
 * An authorization screen whose presenter requests a product with an isVerify String and whose
 * view opens a page by URL.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface TjfaeAuthorizeContract {
    interface Presenter extends BasePresenter<View> {

        void getTjfaeProduct(String isVerify);
    }

    interface View extends BaseView {

        void gotoTjfaePage(String url);
    }
}
