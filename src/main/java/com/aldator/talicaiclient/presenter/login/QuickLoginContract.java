/*
 * Pairs a presenter named P and a view named V for token-based quick login and mobile binding. V
 * declares nothing beyond BaseView.
 */
package com.aldator.talicaiclient.presenter.login;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface QuickLoginContract {
    interface P extends BasePresenter<V> {
        void JQuickLogin(String token);
        void bindMobild(String phone, String code);

        /**
         * Message display is declared on the presenter here, with an int loading value and the
         * text.
         */
        void showMsg(int loading, String msg);
    }

    interface V extends BaseView {

    }
}
