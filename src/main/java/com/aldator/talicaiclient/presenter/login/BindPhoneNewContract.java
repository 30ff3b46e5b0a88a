/*
 * Pairs a phone binding screen with a presenter that requests a bind code, binds the phone,
 * fetches a user and goes on to login. The View receives either a UserBean, an ApiException or an
 * error message.
 */
package com.aldator.talicaiclient.presenter.login;

import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.network.ApiException;

public interface BindPhoneNewContract {
    interface Presenter extends BasePresenter<View> {
        void requestBindPhoneVerficode(int source, String token, int source_type);
        /**
         * There are two overloads: this one takes a token, phone, code and force flag, and the one
         * below takes an int source, a token and a code. The first parameter type picks the
         * overload.
         */
        void requestBindPhoneNetwork(String token, String phone, String code, boolean force);
        void getUser(String phone, String code);
        void requestBindPhoneNetwork(int source, String token, String code);
        void gotoLogin(String phone, String code);
    }

    interface View extends BaseView {

        void setUserErrorCode(ApiException exception);
        void setUser(UserBean user);

        void setUserError(String message);
    }
}
