/*
 * Covers a dialog that sends a verification code and then places an order, binds a bank card or
 * verifies an order. The presenter requests the code, runs a countdown timer, supplies a rotate
 * Animation and submits the request. The view controls the send button, code animation, security
 * view and clickable state, and is told of success, the order result page or dismissal.
 */
package com.aldator.talicaiclient.presenter.trade;

import android.view.animation.Animation;

import com.aldator.domain.temporary.OrderBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;

public interface VerifyCodeDialogContract {
    interface View extends BaseView {
        void initBtnSendState();

        void setRepSerial(String repSerial);

        void setVerificationClickable(boolean set);

        void loadingToCode();

        void showCodeAnimation();

        void closeCodeAnimation();

        void success(OrderBean order);

        void setRlSecurityViewVisible(boolean b);

        void setVerificationText(String string);

        void dismissDialog();

        void gotoOrderResultPage(OrderBean order);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The code request takes a FundBankCardBean plus plaId and klg, and bindBankCard takes the
         * same bean type. In placeAnOrder, isCouponVerify is the only boolean and the other six
         * arguments are Strings, so the compiler does not check their order.
         */
        void getVervifyCode(FundBankCardBean pullActivealKeyWakenBean, String plaId, String klg);
        //新版下单
        void placeAnOrder(String mId, String bankName, String bankNo, String payMoney, String openBankName, String authCode, boolean isCouponVerify);
        //绑定银行卡
        void bindBankCard(String openBankName, String payMoney, String openBank, String cardNo, FundBankCardBean pullActivealKeyWakenBean);
        //验证银行卡
        void verifyOrder(String openBankName, String payMoney, String openBank);

        /**
         * onDestroy is declared on the presenter itself rather than inherited from BasePresenter.
         */
        void onDestroy();

        //開啟定時器
        void startCountDownTime(long millisInFuture, long countDownInterval);

        /**
         * The rotate Animation comes from the presenter, so the view's code animation methods can
         * use an animation they do not build themselves.
         */
        Animation getRotateAnimation();

    }
}
