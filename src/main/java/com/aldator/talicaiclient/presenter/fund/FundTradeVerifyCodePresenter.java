/*
 * Drives a fund-trading verification dialog in two steps: a request method asks the server to send
 * an SMS code, and a matching verify method submits the code the user typed. Most request methods
 * start a 60-second resend countdown when they subscribe, and on success store the response in
 * tradeBean and show the code-entry animation. Most verify methods then read a serial, history id
 * or plan id from that stored bean, so the request call must succeed before its verify call can
 * pass the guard. On a failed verify, error code 8888 keeps the dialog open through loadingToCode,
 * while other errors close it. The timer field is shared by every countdown, and onDestroy cancels
 * it.
 */
package com.aldator.talicaiclient.presenter.fund;

import android.os.CountDownTimer;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundTradeBean;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;
import com.aldator.talicaiclient.model.bean.event.RefreshType;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

/**
 * Requests SMS verification codes for fund trades and submits the entered codes.
 */
public class FundTradeVerifyCodePresenter extends BasePresenterImpl<FundTradeVerifyCodeContract.View> implements FundTradeVerifyCodeContract.Presenter {
    /**
     * The one resend countdown. startCountDownTime cancels and replaces it, and onDestroy cancels
     * it, so at most one countdown drives the view at a time.
     */
    CountDownTimer timer;
    /**
     * Holds the last response from an SMS-request call. The verify methods read apply_serial,
     * req_serial, history_id or plan_id from it, so it links each request to its verify step. It
     * stays null until a request succeeds, and each later successful request overwrites it.
     */
    private FundTradeBean tradeBean;
    /**
     * Empty injectable constructor. view and remoteDataSource are not declared in this class, so
     * they are inherited from BasePresenterImpl.
     */
    @Inject
    public FundTradeVerifyCodePresenter() {
    }

    /**
     * Asks the server to start a fund purchase and send an SMS code. Every parameter is sent as a
     * string, so is_wallet is turned into text by concatenation, for example 1 becomes "1".
     */
    @Override
    public void placeAnOrder(String productCode, String tradeAccount, String shareType, String amount, int is_wallet) {
        Map<String, String> params = new ArrayMap<>();
        params.put("product_code",productCode);
        params.put("trade_account",tradeAccount);
        params.put("share_type",shareType);
        params.put("amount",amount);
        params.put("is_wallet",is_wallet+"");
        // The call is composed with applySchedulersAndUnwrapResponse and the subscription is
        // handed to addSubscribe from the base presenter. The subscriber's overrides below react
        // to the result.
        addSubscribe(remoteDataSource.getFundApiService().fundTradeBuy_wallet(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    // A failed request shows the server message and closes the dialog. The
                    // countdown started in onStart is not cancelled here, so the resend button
                    // stays disabled until the timer finishes.
                    @Override
                    public void handleApiException(ApiException ex) {
                        view.showErrorMsg(ex.getMessage());
                        view.closeDialog();
                    }

                    // The countdown starts when the subscription starts, before any response
                    // arrives. It runs for 60000 ms with a tick every 1000 ms, which gives about
                    // sixty label updates.
                    @Override
                    protected void onStart() {
                        super.onStart();
                        startCountDownTime(60000, 1000);
                    }

                    // onNext hands the response to handleSuccess, which stores it for the verify
                    // step.
                    @Override
                    public void onNext(FundTradeBean bean) {
                        handleSuccess(bean);
                    }

                    // Saving the bean here is what lets verifyOrder find apply_serial later.
                    // Showing the code animation moves the dialog into code entry.
                    public void handleSuccess(FundTradeBean bean) {
                        tradeBean = bean;
                        view.showCodeAnimation();
                    }
                }));
    }

    /**
     * Submits the SMS code for a purchase started by placeAnOrder. The code goes out with the
     * apply_serial stored from that call's response.
     */
    @Override
    public void verifyOrder(String verification_code) {
        // Only a minimum length is checked. For example "12345" is rejected, while "123456" and
        // the longer "1234567" both pass to the next guard.
        if(TextUtils.isEmpty(verification_code)||verification_code.length()<6){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        // Rejects the submit when no request has succeeded or the stored bean has no apply_serial.
        // The same prompt asking for a correct verification code is shown as for a short code.
        if(tradeBean==null||TextUtils.isEmpty(tradeBean.getApply_serial())){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        // Called with false before the network call, once both guards have passed.
        view.closeCodeAnimation(false);
        Map<String, String> params = new ArrayMap<>();
        params.put("apply_serial",tradeBean.getApply_serial());
        params.put("sms_code",verification_code);
        addSubscribe(remoteDataSource.getFundApiService().fundOrderVerify_wallet(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    // On error code 8888 the dialog stays up through loadingToCode so the user can
                    // try again. Any other code closes the dialog. The server message is shown in
                    // both cases.
                    @Override
                    public void handleApiException(ApiException ex) {
                        if(ex.getError_code()==8888){
                            view.loadingToCode();
                        }else{
                            view.closeDialog();
                        }
                        view.showErrorMsg(ex.getMessage());
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        handleSuccess(fundTradeBean);
                    }

                    // On success the view receives the server's bean first, and the dialog is
                    // closed afterwards.
                    public void handleSuccess(FundTradeBean fundTradeBean) {
                        view.success(fundTradeBean);
                        view.closeDialog();
                    }
                }));
    }

    /**
     * Same flow as placeAnOrder, for a fund redemption. It sends a shares count in place of amount
     * and calls fundTradeFee_wallet. The stored response feeds verifyRedemption.
     */
    @Override
    public void redemptionFund(String productCode, String tradeAccount, String shareType, String shares, int is_wallet) {
        Map<String, String> params = new ArrayMap<>();
        params.put("product_code",productCode);
        params.put("trade_account",tradeAccount);
        params.put("share_type",shareType);
        params.put("shares",shares);
        params.put("is_wallet",is_wallet+"");
        addSubscribe(remoteDataSource.getFundApiService().fundTradeFee_wallet(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        view.showErrorMsg(ex.getMessage());
                        view.closeDialog();
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        startCountDownTime(60000, 1000);
                    }

                    @Override
                    public void onNext(FundTradeBean bean) {
                        handleSuccess(bean);
                    }

                    public void handleSuccess(FundTradeBean bean) {
                        tradeBean = bean;
                        view.showCodeAnimation();
                    }
                }));
    }

    /**
     * Submits the SMS code for a redemption started by redemptionFund. It uses the same
     * apply_serial and length guards as verifyOrder.
     */
    @Override
    public void verifyRedemption(String verification_code) {
        if(TextUtils.isEmpty(verification_code)||verification_code.length()<6){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        if(tradeBean==null||TextUtils.isEmpty(tradeBean.getApply_serial())){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        view.closeCodeAnimation(false);
        Map<String, String> params = new ArrayMap<>();
        params.put("apply_serial",tradeBean.getApply_serial());
        params.put("sms_code",verification_code);
        addSubscribe(remoteDataSource.getFundApiService().fundFeeVerify_wallet(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        if(ex.getError_code()== 8888){
                            view.loadingToCode();
                        }else{
                            view.closeDialog();
                        }
                        view.showErrorMsg(ex.getMessage());
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        handleSuccess(fundTradeBean);
                    }

                    // Besides notifying the view, posts the plain string event
                    // "fund_redeem_success" on RxBus. Subscribers elsewhere receive it before the
                    // dialog closes.
                    public void handleSuccess(FundTradeBean fundTradeBean) {
                        view.success(fundTradeBean);
                        RxBus.getInstance().post("fund_redeem_success");
                        view.closeDialog();
                    }
                }));
    }

    /**
     * Completes a bank-card binding. It reads req_serial, not apply_serial, from the bean stored
     * by bindCard, and copies the card's mobile, number, province, city and bank serial into the
     * request. fundCardBean and its bank info must be non-null, or the getter chain throws a
     * NullPointerException before any request is sent.
     */
    @Override
    public void verifyBindFundBankCard(String verification_code, FundBankCardBean fundCardBean) {
        if(TextUtils.isEmpty(verification_code)||verification_code.length()<6){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        // This guard checks req_serial because that is the key this binding request sends. A bean
        // stored by a trade request that carries only apply_serial fails here.
        if(tradeBean==null||TextUtils.isEmpty(tradeBean.getReq_serial())){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        view.closeCodeAnimation(false);
        Map<String, String> params = new ArrayMap<>();
        params.put("req_serial",tradeBean.getReq_serial());
        params.put("auth_code",verification_code);
        params.put("mobile",fundCardBean.getMobile());
        params.put("bank_card",fundCardBean.getBank_card());
        params.put("province",fundCardBean.getProvince());
        params.put("city",fundCardBean.getCity());
        params.put("bank_serial",fundCardBean.getBank_info().getSerial());
        addSubscribe(remoteDataSource.getFundApiService().bindFundBankCards(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundBankCardBean>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        if(ex.getError_code()==8888){
                            view.loadingToCode();
                        }else{
                            view.closeDialog();
                        }
                        view.showErrorMsg(ex.getMessage());
                    }

                    @Override
                    public void onNext(FundBankCardBean data) {
                        handleSuccess(data);
                    }

                    // The success text is shown through showErrorMsg, the same message channel
                    // used for errors, and then the bound card goes to the view.
                    public void handleSuccess(FundBankCardBean data) {
                        view.showErrorMsg("绑定成功");
                        view.bindCardSuccess(data);
                        view.closeDialog();
                    }
                }));
    }

    /**
     * Submits the SMS code for cancelling a trade. apply_serial comes from the bean stored by
     * cancelTrade, not from the cancelTrade argument. position says which list row to update and
     * may be negative.
     */
    @Override
    public void verifyCancelTrade(String verification_code,int position) {
        if(TextUtils.isEmpty(verification_code)||verification_code.length()<6){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        if(tradeBean==null||TextUtils.isEmpty(tradeBean.getApply_serial())){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        view.closeCodeAnimation(false);
        Map<String, String> params = new ArrayMap<>();
        params.put("apply_serial",tradeBean.getApply_serial());
        params.put("sms_code",verification_code);
        addSubscribe(remoteDataSource.getFundApiService().verifyTradeCancel(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<TradingRecordBean>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        if(ex.getError_code()==8888){
                            view.loadingToCode();
                        }else{
                            view.closeDialog();
                        }
                        view.showErrorMsg(ex.getMessage());
                    }

                    @Override
                    public void onNext(TradingRecordBean data) {
                        handleSuccess(data);
                    }

                    // With position 0 or above, the returned record is tagged with the event name,
                    // item type 1 and the row position, then posted on RxBus. With a negative
                    // position only the plain string event is posted. For example, position 3
                    // sends both events, and -1 sends just the string.
                    public void handleSuccess(TradingRecordBean data) {
                        if (position >= 0) {
                            data.setBusEvent("cancel_fund_trade_success");
                            data.setItemType(1);
                            data.setPosition(position);
                            RxBus.getInstance().post(data);
                        }
                        RxBus.getInstance().post("cancel_fund_trade_success");
                        view.closeDialog();
                    }
                }));
    }


    /**
     * Requests the SMS code for cancelling a trade. The apply_serial passed in goes to the server,
     * but verifyCancelTrade later uses the apply_serial in the server's response.
     */
    @Override
    public void cancelTrade(String trade_account, String apply_serial) {
        Map<String, String> params = new ArrayMap<>();
        params.put("trade_account",trade_account);
        params.put("apply_serial",apply_serial);
        addSubscribe(remoteDataSource.getFundApiService().tradeCancelSMS(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        view.showErrorMsg(ex.getMessage());
                        view.closeDialog();
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        startCountDownTime(60000, 1000);
                    }

                    @Override
                    public void onNext(FundTradeBean bean) {
                        handleSuccess(bean);
                    }

                    public void handleSuccess(FundTradeBean bean) {
                        tradeBean = bean;
                        view.showCodeAnimation();
                    }
                }));
    }

    /**
     * Requests the SMS code for buying a portfolio of funds. The map holds Object values, so the
     * two lists and the int is_wallet are put in as they are instead of being turned into strings.
     * The call goes through the portfolio API service.
     */
    @Override
    public void buyPortfolio(ArrayList<String> fundCodes, ArrayList<String> amount, String trade_account,int is_wallet) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("fund_codes", fundCodes);
        params.put("amount", amount);
        params.put("trade_account", trade_account);
        params.put("is_wallet", is_wallet);
        addSubscribe(remoteDataSource.getPortfolioApiService().portfolioBuy(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        view.showErrorMsg(ex.getMessage());
                        view.closeDialog();
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        startCountDownTime(60000, 1000);
                    }

                    @Override
                    public void onNext(FundTradeBean bean) {
                        handleSuccess(bean);
                    }

                    // The stored response must carry history_id, because that is the field
                    // verifyBuyPortfolio checks and sends.
                    public void handleSuccess(FundTradeBean bean) {
                        tradeBean = bean;
                        view.showCodeAnimation();
                    }
                }));
    }

    /**
     * Submits the code for a portfolio purchase. It is keyed by history_id rather than
     * apply_serial, and its failure handling matches the other verify methods.
     */
    @Override
    public void verifyBuyPortfolio(String sms_code) {
        if(TextUtils.isEmpty(sms_code)||sms_code.length()<6){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        if(tradeBean==null||TextUtils.isEmpty(tradeBean.getHistory_id())){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        view.closeCodeAnimation(false);
        Map<String, String> params = new ArrayMap<>();
        params.put("history_id",tradeBean.getHistory_id());
        params.put("sms_code",sms_code);
        addSubscribe(remoteDataSource.getPortfolioApiService().verifyPortfolioBuy(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        if(ex.getError_code()== 8888){
                            view.loadingToCode();
                        }else{
                            view.closeDialog();
                        }
                        view.showErrorMsg(ex.getMessage());
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        handleSuccess(fundTradeBean);
                    }

                    public void handleSuccess(FundTradeBean fundTradeBean) {
                        view.success(fundTradeBean);
                        view.closeDialog();
                    }
                }));
    }

    /**
     * Requests the SMS code for a wallet top-up. product_code is fixed to "m_wallet", so callers
     * supply only the account and amount.
     */
    @Override
    public void buyWallet(String trade_account, String amount) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("product_code", "m_wallet");
        params.put("amount", amount);
        params.put("trade_account", trade_account);
        addSubscribe(remoteDataSource.getFundApiService().buyWallet(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        view.showErrorMsg(ex.getMessage());
                        view.closeDialog();
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        startCountDownTime(60000, 1000);
                    }

                    @Override
                    public void onNext(FundTradeBean bean) {
                        handleSuccess(bean);
                    }

                    public void handleSuccess(FundTradeBean bean) {
                        tradeBean = bean;
                        view.showCodeAnimation();
                    }
                }));
    }

    /**
     * Submits the code for a wallet top-up, using the apply_serial from buyWallet's response.
     */
    @Override
    public void verifyBuyWallet(String sms_code) {
        if(TextUtils.isEmpty(sms_code)||sms_code.length()<6){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        if(tradeBean==null||TextUtils.isEmpty(tradeBean.getApply_serial())){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        view.closeCodeAnimation(false);
        Map<String, String> params = new ArrayMap<>();
        params.put("apply_serial",tradeBean.getApply_serial());
        params.put("sms_code",sms_code);
        addSubscribe(remoteDataSource.getFundApiService().verifyWalletBuy(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        if(ex.getError_code()== 8888){
                            view.loadingToCode();
                        }else{
                            view.closeDialog();
                        }
                        view.showErrorMsg(ex.getMessage());
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        handleSuccess(fundTradeBean);
                    }

                    // After the view is notified and the dialog is closed, a new RefreshType is
                    // posted on RxBus for any subscriber that listens for that event type.
                    public void handleSuccess(FundTradeBean fundTradeBean) {
                        view.success(fundTradeBean);
                        view.closeDialog();
                        RefreshType type = new RefreshType();
                        RxBus.getInstance().post(type);
                    }
                }));
    }

    /**
     * Requests the SMS code for binding a bank card. data and its bank info must be non-null. The
     * response is stored so that verifyBindFundBankCard can read req_serial from it.
     */
    @Override
    public void bindCard(FundBankCardBean data) {
        Map<String, String> params = new ArrayMap<>();
        params.put("mobile",data.getMobile());
        params.put("bank_serial",data.getBank_info().getSerial());
        params.put("bank_card",data.getBank_card());
        addSubscribe(remoteDataSource.getFundApiService().bindFundBankCardsSms(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        view.showErrorMsg(ex.getMessage());
                        view.closeDialog();
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        startCountDownTime(60000, 1000);
                    }

                    @Override
                    public void onNext(FundTradeBean data) {
                        handleSuccess(data);
                    }

                    public void handleSuccess(FundTradeBean data) {
                        tradeBean = data;
                        view.showCodeAnimation();
                    }
                }));
    }

    /**
     * Requests the SMS code for redeeming wallet shares, with product_code fixed to "m_wallet".
     * The stored response supplies apply_serial to verifyRedeemWallet.
     */
    @Override
    public void redeemWallet(String trade_account, String shares) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("product_code", "m_wallet");
        params.put("trade_account", trade_account);
        params.put("shares", shares);
        addSubscribe(remoteDataSource.getFundApiService().redeemWallet(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        view.showErrorMsg(ex.getMessage());
                        view.closeDialog();
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        startCountDownTime(60000, 1000);
                    }

                    @Override
                    public void onNext(FundTradeBean bean) {
                        handleSuccess(bean);
                    }

                    public void handleSuccess(FundTradeBean bean) {
                        tradeBean = bean;
                        view.showCodeAnimation();
                    }
                }));
    }

    /**
     * Submits the code for a wallet redemption. On success it only notifies the view and closes
     * the dialog, and posts no bus event.
     */
    @Override
    public void verifyRedeemWallet(String sms_code) {
        if(TextUtils.isEmpty(sms_code)||sms_code.length()<6){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        if(tradeBean==null||TextUtils.isEmpty(tradeBean.getApply_serial())){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        view.closeCodeAnimation(false);
        Map<String, String> params = new ArrayMap<>();
        params.put("apply_serial",tradeBean.getApply_serial());
        params.put("sms_code",sms_code);
        addSubscribe(remoteDataSource.getFundApiService().verifyWalletRedeem(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        if(ex.getError_code()== 8888){
                            view.loadingToCode();
                        }else{
                            view.closeDialog();
                        }
                        view.showErrorMsg(ex.getMessage());
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        handleSuccess(fundTradeBean);
                    }

                    public void handleSuccess(FundTradeBean fundTradeBean) {
                        view.success(fundTradeBean);
                        view.closeDialog();
                    }
                }));
    }

    /**
     * Requests the SMS code for setting up or editing an automatic investment plan. Unlike the
     * other request methods, its call is composed with applyWithDefaultInstance given
     * FundTradeBean.class rather than applySchedulersAndUnwrapResponse.
     */
    @Override
    public void scheduleFundSms(final String fundCode, String type) {
        Map<String, String> params = new ArrayMap<>();
        params.put("type",type);
        params.put("fund_code",fundCode);
        addSubscribe(remoteDataSource.getFundApiService().fundScheduleSms(params)
                .compose(RxTransformers.applyWithDefaultInstance(FundTradeBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        view.showErrorMsg(ex.getMessage());
                        view.closeDialog();
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        startCountDownTime(60000, 1000);
                    }

                    @Override
                    public void onNext(FundTradeBean data) {
                        handleSuccess(data);
                    }

                    // Stores the response so that the scheduleFundSet and scheduleFundEdit guards,
                    // which only check that tradeBean is non-null, can pass.
                    public void handleSuccess(FundTradeBean data) {
                        tradeBean = data;
                        view.showCodeAnimation();
                    }
                }));
    }

    /**
     * Submits the code together with the plan settings. No serial is read from tradeBean here; the
     * bean only has to be non-null. schedule_day and is_wallet go into the Object map as ints.
     */
    @Override
    public void scheduleFundSet(String verification_code,String fundCode,String tradeAccount,String frequency,String amount, int scheduleDay,int isWallet) {
        if(TextUtils.isEmpty(verification_code)||verification_code.length()<6){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        if(tradeBean==null){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        view.closeCodeAnimation(false);
        Map<String, Object> params = new ArrayMap<>();
        params.put("sms_code",verification_code);
        params.put("fund_code",fundCode);
        params.put("trade_account",tradeAccount);
        params.put("frequency",frequency);
        params.put("amount",amount);
        params.put("schedule_day",scheduleDay);
        params.put("is_wallet",isWallet);
        addSubscribe(remoteDataSource.getFundApiService().fundScheduleSetting(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        if(ex.getError_code()== 8888){
                            view.loadingToCode();
                        }else{
                            view.closeDialog();
                        }
                        view.showErrorMsg(ex.getMessage());
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        handleSuccess(fundTradeBean);
                    }

                    // Posts "finish_page_before_trade_result" on RxBus before notifying the view,
                    // so listeners receive it ahead of view.success and the dialog close.
                    public void handleSuccess(FundTradeBean fundTradeBean) {
                        RxBus.getInstance().post("finish_page_before_trade_result");
                        view.success(fundTradeBean);
                        view.closeDialog();
                    }
                }));
    }

    /**
     * Same as scheduleFundSet, with aip_id added to identify the plan being edited. It posts the
     * same bus event on success.
     */
    @Override
    public void scheduleFundEdit(String aipId,String verification_code, String fundCode, String tradeAccount, String frequency, String amount, int scheduleDay, int isWallet) {
        if(TextUtils.isEmpty(verification_code)||verification_code.length()<6){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        if(tradeBean==null){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        view.closeCodeAnimation(false);
        Map<String, Object> params = new ArrayMap<>();
        params.put("aip_id",aipId);
        params.put("sms_code",verification_code);
        params.put("fund_code",fundCode);
        params.put("trade_account",tradeAccount);
        params.put("frequency",frequency);
        params.put("amount",amount);
        params.put("schedule_day",scheduleDay);
        params.put("is_wallet",isWallet);
        addSubscribe(remoteDataSource.getFundApiService().fundScheduleEdit(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        if(ex.getError_code()== 8888){
                            view.loadingToCode();
                        }else{
                            view.closeDialog();
                        }
                        view.showErrorMsg(ex.getMessage());
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        handleSuccess(fundTradeBean);
                    }

                    public void handleSuccess(FundTradeBean fundTradeBean) {
                        RxBus.getInstance().post("finish_page_before_trade_result");
                        view.success(fundTradeBean);
                        view.closeDialog();
                    }
                }));
    }

    /**
     * Resumes a plan using only the typed code and the aip id passed in. tradeBean is not read, so
     * no earlier request call is needed to pass the guard, and closeCodeAnimation is not called
     * before the request.
     */
    @Override
    public void verifyResumeFundSchema(String sms_code,String aipID) {
        if(TextUtils.isEmpty(sms_code) || sms_code.length()< 6){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        Map<String, String> params = new ArrayMap<>();
        params.put("sms_code", sms_code);
        params.put("aip_id", aipID);
        addSubscribe(remoteDataSource.getFundApiService().fundScheduleResume(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        if(ex.getError_code()== 8888){
                            view.loadingToCode();
                        }else{
                            view.closeDialog();
                        }
                        view.showErrorMsg(ex.getMessage());
                    }

                    @Override
                    public void onNext(FundTradeBean data) {
                        handleSuccess(data);
                    }

                    // On success it posts "fund_redeem_success" on RxBus and closes the dialog
                    // without calling view.success.
                    public void handleSuccess(FundTradeBean data) {
                        RxBus.getInstance().post("fund_redeem_success");
                        view.closeDialog();
                    }
                }));
    }

    /**
     * Requests the SMS code for adding a plan, sending model, amount and account. Here onStart is
     * declared before handleApiException, but the countdown still starts when the subscription
     * starts.
     */
    @Override
    public void addFund52Plan(int model,String amount,String tradeAccount) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("model",model);
        params.put("amount",amount);
        params.put("trade_account",tradeAccount);
        addSubscribe(remoteDataSource.getFundApiService().fund52PlanAdd(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        startCountDownTime(60000, 1000);
                    }


                    @Override
                    public void handleApiException(ApiException ex) {
                        view.showErrorMsg(ex.getMessage());
                        view.closeDialog();
                    }

                    @Override
                    public void onNext(FundTradeBean data) {
                        handleSuccess(data);
                    }

                    // The stored bean must carry plan_id for verifyFund52Plan to pass its guard.
                    public void handleSuccess(FundTradeBean data) {
                        tradeBean = data;
                        view.showCodeAnimation();
                    }
                }));
    }

    /**
     * Submits the code for the plan added by addFund52Plan. All four conditions share one guard:
     * an empty code, a code shorter than 6 characters, no stored bean, or a bean without plan_id
     * each show the same prompt.
     */
    @Override
    public void verifyFund52Plan(String verification_code) {
        if(TextUtils.isEmpty(verification_code) || verification_code.length()< 6 || tradeBean == null || TextUtils.isEmpty(tradeBean.getPlan_id())){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        view.closeCodeAnimation(false);
        Map<String, Object> params = new ArrayMap<>();
        params.put("plan_id", tradeBean.getPlan_id());
        params.put("sms_code", verification_code);
        // Composed with applyWithDefaultInstance(FundTradeBean.class), like scheduleFundSms, while
        // the other verify calls use applySchedulersAndUnwrapResponse.
        addSubscribe(remoteDataSource.getFundApiService().verfifyFund52Plan(params)
                .compose(RxTransformers.applyWithDefaultInstance(FundTradeBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        if(ex.getError_code()== 8888){
                            view.loadingToCode();
                        }else{
                            view.closeDialog();
                        }
                        view.showErrorMsg(ex.getMessage());
                    }

                    @Override
                    public void onNext(FundTradeBean data) {
                        handleSuccess(data);
                    }

                    public void handleSuccess(FundTradeBean data) {
                        view.success(data);
                        view.closeDialog();
                    }
                }));
    }

    /**
     * Requests the SMS code for redeeming a plan. The parameters start from the map that
     * createPageParams(-1) returns, and plan_id is then added to it. The response is typed as
     * Object and is not stored, so tradeBean keeps whatever an earlier request left there.
     */
    @Override
    public void redeemFund52WeekSms(int planID) {
        Map<String, Object> params = createPageParams(-1);
        params.put("plan_id", planID);
        addSubscribe(remoteDataSource.getFundApiService().redeemFund52Week(params)
                .compose(RxTransformers.applyWithDefaultInstance(Object.class))
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        startCountDownTime(60000, 1000);
                    }

                    @Override
                    public void handleApiException(ApiException ex) {
                        view.showErrorMsg(ex.getMessage());
                        view.closeDialog();
                    }

                    // Only shows the code animation, because there is no bean to keep.
                    // verifyFund52WeekRedeem gets the plan id from its caller instead.
                    @Override
                    public void onNext(Object o) {
                        view.showCodeAnimation();
                    }
                }));
    }

    /**
     * Submits the redemption code with the plan id passed in. Only the code length is checked,
     * because this flow stores nothing in tradeBean.
     */
    @Override
    public void verifyFund52WeekRedeem(int planID, String verification_code) {
        if(TextUtils.isEmpty(verification_code) || verification_code.length() < 6){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        view.closeCodeAnimation(false);
        Map<String, Object> params = new ArrayMap<>();
        params.put("plan_id", planID);
        params.put("sms_code", verification_code);
        addSubscribe(remoteDataSource.getFundApiService().redeemFund52WeekVerify(params)
                .compose(RxTransformers.applyWithDefaultInstance(Object.class))
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                    @Override
                    public void handleApiException(ApiException ex) {
                        if(ex.getError_code()== 8888){
                            view.loadingToCode();
                        }else{
                            view.closeDialog();
                        }
                        view.showErrorMsg(ex.getMessage());
                    }

                    // The response is an untyped Object, so success is reported with null.
                    // Implementations of view.success must accept a null bean.
                    @Override
                    public void onNext(Object o) {
                        view.success(null);
                        view.closeDialog();
                    }
                }));
    }

    /**
     * Disables the resend control, replaces any running timer, and starts a new one. Cancelling
     * the old timer first stops two timers from writing the label at once when a request method
     * runs again before the previous countdown ends.
     */
    @Override
    public void startCountDownTime(long millisInFuture, long countDownInterval) {
        view.setVerificationClickable(false);
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label shows whole seconds left by integer division, for example 42750 ms
                // becomes "42". The format asks the user to tap again after that many seconds.
                view.setVerificationText(String.format("%ds后点击重发", millisUntilFinished / 1000));
            }

            // When the countdown ends, the view restores the send button through initBtnSendState.
            @Override
            public void onFinish() {
                view.initBtnSendState();
            }
        };
        timer.start();
    }

    /**
     * Cancels the countdown so no tick or finish callback reaches the view after the presenter is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * Builds a new spinning animation on every call. It turns 0 to 360 degrees around the view's
     * own center (pivot 0.5, 0.5 relative to itself). With the linear interpolator the speed stays
     * constant, so each one-second turn flows into the next without easing.
     */
    @Override
    public Animation getRotateAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
        rotateAnimation.setDuration(1000);//设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotateAnimation.setInterpolator(new LinearInterpolator());
        return rotateAnimation;
    }
}
