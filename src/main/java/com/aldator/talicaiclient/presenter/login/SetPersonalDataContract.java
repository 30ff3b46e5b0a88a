/*
 * Pairs a personal data screen with a presenter that updates the user profile. The View gets a
 * success or error callback, neither with arguments.
 */
package com.aldator.talicaiclient.presenter.login;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface SetPersonalDataContract {
    interface Presenter extends BasePresenter<View> {
        void modifyUserInfo1();
        /**
         * The profile fields come as separate values, with age as an int and birthday as a String,
         * and an isMyself flag goes with them.
         */
        void modifyUserInfo(String birthday, String city, int age, String url, String nickname, String motto, boolean isMyself);
    }

    interface View extends BaseView {
        /**
         * Neither callback carries data, so on an error the view cannot tell which field or
         * request failed.
         */
        void mudifySuccess();
        void mudifyError();


    }
}
