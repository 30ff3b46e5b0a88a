/*
 * Pairs a screen and its presenter for fund trades, fund plans and bank-card binding that need a
 * second confirming step. Most request methods on Presenter (buyWallet, redeemWallet,
 * buyPortfolio, bindCard and others) have a matching verify method that takes a code or token. The
 * View gets callbacks for the code animation, the switch from loading to code entry, countdown
 * text, button state, the result and closing. View is generic in the result type T, but Presenter
 * binds to the raw View through BasePresenter<View>.
 */
package com.aldator.talicaiclient.presenter.fund;

import android.view.animation.Animation;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;

import java.util.ArrayList;

public interface FundTradeVerifyCodeContract {

    /**
     * T is declared only here; the Presenter side uses raw View, so nothing checks the type of
     * result passed to success or gotoOrderResultPage.
     */
    interface View<T> extends BaseView {

        void showCodeAnimation();
        /**
         * One method ends the animation for both outcomes, and the success flag tells which.
         */
        void closeCodeAnimation(boolean success);

        void success(T result);            //提示网络请求成功

        void gotoOrderResultPage(T result);

        void closeDialog();                //提示错误，退出界面发送错误提示

        void initBtnSendState();

        void loadingToCode();                   //从loading状态跳转到验证码输入状态

        void setVerificationText(String str); //提示倒计时数字

        void setVerificationClickable(boolean isclick); //开关倒计时按钮

        void bindCardSuccess(FundBankCardBean card);
    }


    public interface Presenter extends BasePresenter<View> {

        void buyWallet(String fundCode,String amount);

        void verifyBuyWallet(String code);

        void redeemWallet(String fundCode,String share);

        void verifyRedeemWallet(String code);

        /**
         * Fund codes and amounts come as two separate lists, and nothing in the signature ties
         * their lengths, so callers must keep them in the same order and size.
         */
        void buyPortfolio(ArrayList<String> fundCodes,ArrayList<String> amounts,String token, int fromGroup);

        void verifyBuyPortfolio(String code);

        void scheduleFundSms(String planId,String token);

        void verifyFund52Plan(String code);

        /**
         * The SMS request takes an int planId, while scheduleFundSms takes its planId as a String.
         */
        void redeemFund52WeekSms(int planId);

        /**
         * Unlike verifyFund52Plan, this verify call passes planId again with the code, so the
         * caller must keep the same plan id for both steps.
         */
        void verifyFund52WeekRedeem(int planId,String code);

        void addFund52Plan(int productId,String token, String payMethod);

        void bindCard(FundBankCardBean bankCard);

        void verifyBindFundBankCard(String token, FundBankCardBean bankCard);

        Animation getRotateAnimation();

        void scheduleFundSet(String productName,
                             String frequency,
                             String period,String period_value,String token,int type, int productId);

        void scheduleFundEdit(String planId, String productName, String frequency,
                              String period, String period_value, String token, int type, int status);

        void verifyResumeFundSchema(String token, String planId);

        void cancelTrade(String planId,String token);

        void verifyCancelTrade(String token, int type);

        void verifyOrder(String token);

        void placeAnOrder(String token,String tradeMethodId, String fundCode,String share,int buyOrder);

        void verifyRedemption(String token);

        void redemptionFund(String token,String tradeMethodId,String fundCode,String share,int buyOrder);

        /**
         * The parameter names and order match Android's CountDownTimer (total milliseconds, then
         * tick interval in milliseconds).
         */
        void startCountDownTime(long millisInFuture, long countDownInterval);

        void onDestroy();
    }

}
