/*
 * Describes a phone verification screen. The presenter sends verification codes and binds a phone
 * together with the user's name and ID. The view toggles its input, runs a countdown, shows
 * dialogs or opens a trade page.
 */
package com.aldator.talicaiclient.presenter.accounts;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface VerifyPhoneNumberContract {
    interface View extends BaseView {
        void setEnable(boolean b);

        void startCountDownTime(long millisInFuture, long countDownInterval);

        void unboundMobileDialog(String bindTime);

        void gotoTrade(String url);

        void showVerifyInfoErrorDialog(String phone);
    }
    interface Presenter extends BasePresenter<View> {
        void bindPhone(String phoneNum, String code, String name, String idCard, boolean cloudAccount);

        /**
         * 发送验证码
         *
         * @param bind_type
         * @param canRepect 实体卡发送的
         *                  验证码需要发给实体卡数据
         */
        void getVerifyCode(String phoneNum, int bind_type, boolean canRepect);
    }
}
