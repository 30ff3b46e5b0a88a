/*
 * Defines an identity authentication screen. The presenter reads and checks the user's name and ID
 * card, runs verification and logs out. The view answers with one of several dialogs, a jump to
 * login or trade, or a phone verification step.
 */
package com.aldator.talicaiclient.presenter.accounts;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface IdentityAuthenticationContract {
    interface View extends BaseView {
        void unboundMobileDialog(String message);
        void showModifyUserInfoDialog(String message);
        void showVerifyInfoErrorDialog(String message);
        void showContactManagerDialog(String message);
        void showHasTradeDialog(String message);
        void showLogoutDialog(String message);
        void showContactManagerOrModifyDialog(String content);

        void gotoLogin();
        void gotoTrade(String url);
        /**
         * Carries the name, ID and binding number forward, the same kind of values that
         * getVerifyUser receives.
         */
        void verifyPhoneNumber(String name, String id, String bind_num);

        /**
         * 记得在调用此方法前 将 身份数据做加星号处理
         * @param name
         * @param idCard
         */
        void setUserInfo(String name,String idCard);
    }
    interface Presenter extends BasePresenter<View> {
        void getUserInfo();

        /**
         * @param name
         * @param idCard
         * @return 验证是否正常
         */
        boolean verifyUserInfo(String name, String idCard);
        /**
         * The boolean who and bind_num are passed through as given; their meaning lies in the
         * implementing presenter.
         */
        void getVerifyUser(String name, String idCard,boolean who,String bind_num);
        void logout();
    }
}
