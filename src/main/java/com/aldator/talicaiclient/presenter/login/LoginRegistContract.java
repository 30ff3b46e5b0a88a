/*
 * Pairs a login and registration screen with a presenter covering password login, quick login by
 * code, SNS login, registration codes, user info, token-based JQuickLogin and tag submission. Most
 * flows have a matching pair of success and error callbacks on the View.
 */
package com.aldator.talicaiclient.presenter.login;

import com.aldator.domain.network.LabelInfo;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.QuickLogin;
import com.aldator.talicaiclient.model.network.ApiException;

import java.util.List;

public interface LoginRegistContract {
    interface Presenter extends BasePresenter<View> {
        void login(String phone, String password);
        //快速登录 已有手机号
        void quickLogin(String phone, String code);
        void loginSNS(String sns_id, String token, String source, int type);
        void regist_verification_code( int source, int send_type, String phone);
        void getUserInfo();
        void JQuickLogin(String token);
        /**
         * The UserBean passed in comes back in commitTagsStringIdSuccess together with the
         * LabelInfo, so the view does not have to hold the user while the call runs.
         */
        void commitTagsStringId(List<String> mId, UserBean userBean);
    }

    interface View extends BaseView {

        /**
         * The phone and password come back with the token, so the view gets all three in one
         * callback.
         */
        void loginSuccess(TokenInfo token, String phone,String password);
        void loginError(ApiException exception, String message);
        void success(QuickLogin data);
        void falure(QuickLogin data);
        /**
         * Unlike the other failure callbacks, error takes no argument, so the view gets no detail
         * here.
         */
        void error();

        void verifyError(String message);

        void verifySuccess(int openid, UserBean userBean);

        void SNSSuccess(String sns_id, String token,UserBean userBean);

        void SNSError(String message);

        void setUser(UserBean user);

        void setUserErrorCode(ApiException exception);

        void setUserError(String message);

        void commitTagsStringIdError(ApiException exception);

        void commitTagsStringIdSuccess(LabelInfo labelInfo, UserBean userBean);
    }
}
