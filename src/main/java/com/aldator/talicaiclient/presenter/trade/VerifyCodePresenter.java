/*
 * Runs the SMS-code steps for two flows: buying a product and binding a bank card to a fund
 * account. For a purchase, placeAnOrder submits the order and stores the reply in lastOrder;
 * verifyOrder then sends that order id with the typed code, so it must follow a successful order.
 * For a card, getVervifyCode requests a code and hands the returned request serial to the view,
 * which passes it back into bindBankCard. One CountDownTimer paces code resending for all requests
 * and is cancelled on destroy.
 */
package com.aldator.talicaiclient.presenter.trade;

import android.os.CountDownTimer;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.aldator.domain.temporary.OrderBean;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundTradeBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.AppRouter;
import com.aldator.talicaiclient.util.RxTransformers;

import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;
import app.events.RxBus;

public class VerifyCodePresenter extends BasePresenterImpl<VerifyCodeDialogContract.View> implements VerifyCodeDialogContract.Presenter {

    /**
     * Only one countdown runs at a time, because startCountDownTime cancels the previous timer
     * before replacing it.
     */
    CountDownTimer timer;
    /**
     * Holds the order from the latest stored submission reply. verifyOrder refuses to go on while
     * it is null or its order id is empty.
     */
    private OrderBean lastOrder;

    @Inject
    public VerifyCodePresenter() {
    }


    /**
     * The common fields go into one map as given, and balance_used is sent as a boolean value
     * rather than a string.
     */
    @Override
    public void placeAnOrder(final String activityId, final String productId, String bankId, String couponId, String amount, String gfCode, boolean balanceUsed) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("activity_id", activityId);
        param.put("product_id", productId);
        param.put("bankcard_id", bankId);
        param.put("coupon_id", couponId);
        param.put("amount", amount);
        param.put("balance_used", balanceUsed);

        // A non-empty gfCode selects the extended path: the security row is hidden and the reply
        // is checked for an error number. An empty or null code goes to submitOrder without
        // gf_code.
        if (!TextUtils.isEmpty(gfCode)) {
            view.setRlSecurityViewVisible(false);
            param.put("gf_code", gfCode);
            addSubscribe(apiManager.getTradeApi().tradeBuyNew(param)
                    .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                    .subscribeWith(new ErrorHandlingSubscriber(view) {
                        @Override
                        public void onNext(Object o) {
                            handleOrder((OrderBean) o);
                        }

                        @Override
                        protected void onRequestStart() {
                            super.onRequestStart();
                            // The countdown starts from the subscriber's request-start hook, not
                            // from onNext. It runs for 60000 ms with 1000 ms ticks.
                            startCountDownTime(60000, 1000);
                        }

                        public void handleOrder(OrderBean bean) {
                            view.closeLoading();
                            // Error number "11001" with a non-empty password URL opens that page,
                            // posts the order on the bus and closes the dialog, without storing it
                            // in lastOrder. Any other reply is kept for verification, and its
                            // error message is shown if it is non-empty.
                            if ("11001".equals(bean.getGf_errno()) && !TextUtils.isEmpty(bean.getGf_pwd_url())) {
                                //跳转到密码设置页面
                                AppRouter.openWebPage(bean.getGf_pwd_url());
                                RxBus.getInstance().post(bean);
                                view.dismissDialog();
                            } else {
                                view.setRlSecurityViewVisible(true);
                                lastOrder = bean;
                                view.showCodeAnimation();
                                if (!TextUtils.isEmpty(bean.getGf_err_msg())) {
                                    view.showErrorMsg(bean.getGf_err_msg());
                                }
                            }

                        }

                        // After the base handling, any API error on submission closes the dialog.
                        @Override
                        public void handleApiException(ApiException exception) {
                            super.handleApiException(exception);
                            view.dismissDialog();
                        }
                    }));
        } else {
            submitOrder(param);
        }

    }

    /**
     * Sends the same request as the extended path but does not inspect the reply's error fields,
     * so every successful reply becomes lastOrder.
     */
    private void submitOrder(Map<String, Object> param) {
        addSubscribe(apiManager.getTradeApi().tradeBuyNew(param)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleOrder((OrderBean) o);
                    }

                    @Override
                    protected void onRequestStart() {
                        super.onRequestStart();
                        startCountDownTime(60000, 1000);
                    }

                    public void handleOrder(OrderBean bean) {
                        lastOrder = bean;
                        view.showCodeAnimation();
                    }

                    @Override
                    public void handleApiException(ApiException exception) {
                        super.handleApiException(exception);
                        view.dismissDialog();
                    }
                }));
    }

    @Override
    public void verifyOrder(final String verifyCode, final String activityId, String couponId) {
        // A code under six characters, or a missing order, stops here with a prompt and sends
        // nothing. For example, "12345" is rejected while "123456" goes on; longer codes pass
        // unchanged.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 6 || lastOrder == null
                || TextUtils.isEmpty(lastOrder.getOrder_id())) {
            view.showErrorMsg("请输入正确的验证码");
            return;
        }

        view.closeCodeAnimation();
        Map<String, Object> params = new ArrayMap<>();
        params.put("order_id", lastOrder.getOrder_id());
        params.put("coupon_id", couponId);
        params.put("sms_code", verifyCode);

        addSubscribe(apiManager.getTradeApi().verifyOrder(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {

                    @Override
                    public void onNext(Object o) {
                        handleOrder((OrderBean) o);
                    }

                    @Override
                    public void handleApiException(ApiException exception) {
                        // Error code 8888 returns the view to code entry through loadingToCode;
                        // every other code closes the dialog. The message is shown in both cases,
                        // and the base handler is not called.
                        if (exception.getError_code() == 8888) {
                            view.loadingToCode();
                        } else {
                            view.dismissDialog();
                        }
                        view.showErrorMsg(exception.getMessage());

                    }

                    public void handleOrder(OrderBean bean) {
                        view.success(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Either timeout type is reported to the view as success, with a bean that
                        // carries only the activity id. Integer.parseInt throws
                        // NumberFormatException if activityId is not a decimal integer. All other
                        // errors go to the base handler.
                        if (t instanceof TimeoutException || t instanceof SocketTimeoutException) {
                            OrderBean bean = new OrderBean();
                            bean.setActivity_id(Integer.parseInt(activityId));
                            view.success(bean);
                        } else {
                            super.onError(t);
                        }
                    }
                }));
    }

    /**
     * Disables the resend button and restarts the countdown. When time runs out, onFinish restores
     * the button through initBtnSendState.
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
                // Integer division floors the seconds, so 45300 ms left shows 45 and 999 ms shows
                // 0.
                view.setVerificationText(String.format("%ds后点击重发", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                view.initBtnSendState();
            }
        };
        timer.start();
    }

    /**
     * Cancelling the timer keeps onTick and onFinish from reaching the view after destruction.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The bank serial is read through getBank_info, so the card bean must carry bank info. Any API
     * error closes the dialog after the base handling.
     */
    @Override
    public void getVervifyCode(FundBankCardBean fundBankCardBean, String idCard, String name) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("bank_serial", fundBankCardBean.getBank_info().getSerial());
        params.put("bank_card", fundBankCardBean.getBank_card());
        params.put("id_card", idCard);
        params.put("user_name", name);
        params.put("mobile", fundBankCardBean.getMobile());

        addSubscribe(apiManager.getFundApi().getVerifyCodeByOpeningAccount(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleFundTrade((FundTradeBean) o);
                    }

                    @Override
                    protected void onRequestStart() {
                        super.onRequestStart();
                        startCountDownTime(60000, 1000);
                    }

                    public void handleFundTrade(FundTradeBean bean) {
                        view.setRepSerial(bean.getReq_serial());
                    }

                    @Override
                    public void handleApiException(ApiException exception) {
                        super.handleApiException(exception);
                        view.dismissDialog();
                    }
                }));
    }

    @Override
    public void bindBankCard(String idCard, String name, String reqSerial, String verifyCode, FundBankCardBean fundBankCardBean) {
        // The checks run in this order: a short code prompts, then a null card bean returns
        // silently, then a missing id number or name prompts for identity verification.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 6) {
            view.showErrorMsg("请输入正确的验证码");
            return;
        }

        if (fundBankCardBean == null) {
            return;
        }

        if (TextUtils.isEmpty(idCard) || TextUtils.isEmpty(name)) {
            view.showErrorMsg("请先进行身份认证");
            return;
        }

        view.closeCodeAnimation();

        // The request serial from getVervifyCode and the typed code travel with the holder and
        // card details; province and city come from the card bean.
        Map<String, Object> params = new ArrayMap<>();
        params.put("id_card", idCard);
        params.put("user_name", name);
        params.put("mobile", fundBankCardBean.getMobile());
        params.put("bank_serial", fundBankCardBean.getBank_info().getSerial());
        params.put("bank_card", fundBankCardBean.getBank_card());
        params.put("auth_code", verifyCode);
        params.put("req_serial", reqSerial);
        params.put("province", fundBankCardBean.getProvince());
        params.put("city", fundBankCardBean.getCity());

        addSubscribe(apiManager.getFundApi().openingAccountBindCard(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleBankCard((FundBankCardBean) o);
                    }

                    public void handleBankCard(FundBankCardBean bean) {
                        // The bound card is posted on the bus before success is reported with a
                        // null bean.
                        RxBus.getInstance().post(bean);
                        view.success(null);
                    }

                    @Override
                    public void handleApiException(ApiException exception) {
                        // Unlike verifyOrder, this handler runs the base handling first, then
                        // makes the same 8888 split between code entry and closing.
                        super.handleApiException(exception);
                        if (exception.getError_code() == 8888) {
                            view.loadingToCode();
                        } else {
                            view.dismissDialog();
                        }
                        view.showErrorMsg(exception.getMessage());
                    }
                }));
    }

    /**
     * Makes one full turn about the view's own centre every 1000 ms, repeating forever at a steady
     * speed until the caller stops it.
     */
    @Override
    public Animation getRotateAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        return rotateAnimation;
    }

}
