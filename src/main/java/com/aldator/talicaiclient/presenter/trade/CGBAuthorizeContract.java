/*
 * Links an authorization screen with its presenter. The presenter opens money and date dialogs.
 * The view shows the chosen values and a wheel dialog built from CGBAuthorizeBean, and navigates
 * to a page given by URL.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.CGBAuthorizeBean;

import java.util.Date;

public interface CGBAuthorizeContract {

    interface Presenter extends BasePresenter<View> {
        void showMoneyDialog();
        void showDateDialog();
        /**
         * authorization takes only the start Date; the money value is not one of its parameters.
         */
        void authorization(Date starDate);
    }

    interface View extends BaseView {
        void setMoneyValue(String money);
        void setDateValue(String date);
        void showWheelDialog(CGBAuthorizeBean data);
        void gotoCGBAuthorizePage(String url);
    }
}
