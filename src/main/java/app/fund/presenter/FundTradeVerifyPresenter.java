/*
 * Runs a two-step, SMS-confirmed trade flow for a dialog view. A request method sends the trade or
 * card details, and most of them keep the returned FundTradeBean in tradeBean, start the view's
 * code animation and, once the request completes, a 60-second resend countdown. A matching verify
 * method then checks the typed code, reads a serial, history id or plan id from tradeBean and
 * submits both. So a request must succeed before most verify calls, which otherwise only show the
 * invalid-code message. Failures with error code 8888 call loadingToCode, other failures close the
 * dialog, and several successes post strings or beans on RxBus.
 */
package app.fund.presenter;

import com.aldator.network.ApiClient;

import android.os.CountDownTimer;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundTradeBean;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;
import com.aldator.talicaiclient.model.bean.event.RefreshType;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.fund.FundTradeVerifyCodeContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import java.util.ArrayList;
import java.util.Map;
import app.events.RxBus;

public class FundTradeVerifyPresenter extends RxPresenter<FundTradeVerifyCodeContract.View> implements FundTradeVerifyCodeContract.Presenter {
    /**
     * Holds the reply of the latest request whose onNext ran. The verify methods read their
     * apply_serial, req_serial, history_id or plan_id from it, and each new stored reply
     * overwrites the previous one, so a verify uses the data of the most recent request.
     */
    public FundTradeBean tradeBean;
    /**
     * The one resend countdown; startCountDownTime cancels the previous timer before replacing it,
     * and onDestroy cancels it. It stays null until the first countdown starts.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void addFund52Plan(int status, String amount, String trade_account) {
        // The plan mode is sent under the key model, with amount and trade account; the stored
        // reply must carry the plan_id that verifyFund52Plan checks for.
        Map<String, Object> params = new ArrayMap<>();
        params.put("model", status);
        params.put("amount", amount);
        params.put("trade_account", trade_account);
        addDisposable(ApiClient.fundApi()
                .fund52PlanAdd(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    // The resend countdown starts from onRequestComplete rather than onNext, so it
                    // begins once the request stream finishes; super runs first so the base
                    // observer's completion handling is kept.
                    @Override
                    public void onRequestComplete() {
                        super.onRequestComplete();
                        // 60 * 1000L is 60 000 ms counted in 1 000 ms steps, so the resend control
                        // stays locked for about sixty ticks.
                        startCountDownTime(60 * 1000L, 1000L);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // Unlike the verify methods, a failed request closes the dialog whatever
                        // the error code.
                        view.showErrorMsg(e.getMessage());
                        view.closeDialog();
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        // Stored before the animation starts, so a code typed right away can
                        // already find the id its verify method needs.
                        tradeBean = fundTradeBean;
                        view.showCodeAnimation();
                    }
                }));
    }

    @Override
    public void bindCard(FundBankCardBean bankCardBean) {
        // Phone, bank serial and card number go to the SMS endpoint; getBank_info() must not
        // return null or this line throws. verifyBindFundBankCard later sends the card again with
        // the code and the req_serial from the stored reply.
        Map<String, String> map = new ArrayMap<>();
        map.put("mobile", bankCardBean.getMobile());
        map.put("bank_serial", bankCardBean.getBank_info().getSerial());
        map.put("bank_card", bankCardBean.getBank_card());
        addDisposable(ApiClient.fundApi().bindFundBankCardsSms(map)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void onRequestComplete() {
                        super.onRequestComplete();
                        startCountDownTime(60 * 1000L, 1000L);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        view.showErrorMsg(e.getMessage());
                        view.closeDialog();
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        tradeBean = fundTradeBean;
                        view.showCodeAnimation();
                    }
                }));
    }

    @Override
    public void buyPortfolio(ArrayList<String> fundCodeList, ArrayList<String> amountList, String tradeAccount, int isWallet) {
        // Fund codes and amounts go as two whole lists under separate keys; the stored reply must
        // carry the history_id that verifyBuyPortfolio checks for.
        Map<String, Object> params = new ArrayMap<>();
        params.put("fund_codes", fundCodeList);
        params.put("amount", amountList);
        params.put("trade_account", tradeAccount);
        // is_wallet stays an int here because this map takes Object values.
        params.put("is_wallet", isWallet);
        addDisposable(ApiClient.portfolioApi()
                .portfolioBuy(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void onRequestComplete() {
                        super.onRequestComplete();
                        startCountDownTime(60 * 1000L, 1000L);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        view.showErrorMsg(e.getMessage());
                        view.closeDialog();
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        tradeBean = fundTradeBean;
                        view.showCodeAnimation();
                    }
                }));
    }

    @Override
    public void buyWallet(String tradeAccount, String amount) {
        Map<String, Object> params = new ArrayMap<>();
        // The wallet product code is fixed, so callers pass only account and amount;
        // verifyBuyWallet later reads apply_serial from the stored reply.
        params.put("product_code", "m_wallet");
        params.put("amount", amount);
        params.put("trade_account", tradeAccount);
        addDisposable(ApiClient.fundApi().buyWallet(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void onRequestComplete() {
                        super.onRequestComplete();
                        startCountDownTime(60 * 1000L, 1000L);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        view.showErrorMsg(e.getMessage());
                        view.closeDialog();
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        tradeBean = fundTradeBean;
                        view.showCodeAnimation();
                    }
                }));
    }

    @Override
    public void cancelTrade(String tradeAccount, String applySerial) {
        // verifyCancelTrade does not reuse this applySerial argument; it reads apply_serial back
        // from the stored reply.
        Map<String, String> map = new ArrayMap<>();
        map.put("trade_account", tradeAccount);
        map.put("apply_serial", applySerial);
        addDisposable(ApiClient.fundApi().tradeCancelSMS(map)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void onRequestComplete() {
                        super.onRequestComplete();
                        startCountDownTime(60 * 1000L, 1000L);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        view.showErrorMsg(e.getMessage());
                        view.closeDialog();
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        tradeBean = fundTradeBean;
                        view.showCodeAnimation();
                    }
                }));
    }

    @Override
    public Animation getRotateAnimation() {
        // Pivoting at half the view's own width and height makes it spin about its centre from 0
        // to 360 degrees.
        Animation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn per 1 000 ms.
        rotate.setDuration(1000);
        // The spin repeats without end until it is cleared.
        rotate.setRepeatCount(Animation.INFINITE);
        // A linear interpolator keeps the speed constant, so the repeated turns join without
        // slowing at each start.
        rotate.setInterpolator(new LinearInterpolator());
        return rotate;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick and onFinish from calling into the view after the presenter is
        // destroyed; the null check covers a dialog where no countdown ever started.
        if(countDownTimer!=null) countDownTimer.cancel();
    }

    @Override
    public void placeAnOrder(String product_code, String trade_account, String share_type, String amount, int is_buy_wallet) {
        Map<String, String> map = new ArrayMap<>();
        map.put("product_code", product_code);
        map.put("trade_account", trade_account);
        map.put("share_type", share_type);
        map.put("amount", amount);
        // The map only holds strings, so the flag is concatenated into one, e.g. 1 becomes "1";
        // verifyOrder confirms this order with the stored apply_serial.
        map.put("is_wallet", is_buy_wallet + "");
        addDisposable(ApiClient.fundApi().fundTradeBuy_wallet(map)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void onRequestComplete() {
                        super.onRequestComplete();
                        startCountDownTime(60 * 1000L, 1000L);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        view.showErrorMsg(e.getMessage());
                        view.closeDialog();
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        tradeBean = fundTradeBean;
                        view.showCodeAnimation();
                    }
                }));
    }

    @Override
    public void redeemFund52WeekSms(int plan_id) {
        // Builds on the map getPageParams(-1) returns and adds plan_id. Unlike the other request
        // methods the reply is not stored, and verifyFund52WeekRedeem takes the plan id as its own
        // argument instead of reading tradeBean.
        Map<String, Object> params = getPageParams(-1);
        params.put("plan_id", plan_id);
        addDisposable(ApiClient.fundApi()
                .redeemFund52Week(params)
                .compose(RxTransformers.unwrapWithDefault(Object.class))
                .subscribeWith(new ErrorHandlingObserver<Object>(view) {
                    @Override
                    public void onRequestComplete() {
                        super.onRequestComplete();
                        startCountDownTime(60 * 1000L, 1000L);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        view.showErrorMsg(e.getMessage());
                        view.closeDialog();
                    }

                    @Override
                    public void onNext(Object bankCardBean) {
                        view.showCodeAnimation();
                    }
                }));
    }

    @Override
    public void redeemWallet(String tradeAccount, String shares) {
        Map<String, Object> params = new ArrayMap<>();
        // Redeems a number of shares, not an amount, of the fixed wallet product;
        // verifyRedeemWallet reads apply_serial from the stored reply.
        params.put("product_code", "m_wallet");
        params.put("trade_account", tradeAccount);
        params.put("shares", shares);
        addDisposable(ApiClient.fundApi()
                .redeemWallet(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void onRequestComplete() {
                        super.onRequestComplete();
                        startCountDownTime(60 * 1000L, 1000L);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        view.showErrorMsg(e.getMessage());
                        view.closeDialog();
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        tradeBean = fundTradeBean;
                        view.showCodeAnimation();
                    }
                }));
    }

    @Override
    public void redemptionFund(String product_code, String trade_account, String share_type, String shares, int is_wallet) {
        // Sends the redemption with share type and shares to fundTradeFee_wallet; verifyRedemption
        // confirms it with the stored apply_serial.
        Map<String, String> map = new ArrayMap<>();
        map.put("product_code", product_code);
        map.put("trade_account", trade_account);
        map.put("share_type", share_type);
        map.put("shares", shares);
        // is_wallet is concatenated into a string for this string-only map, e.g. 0 becomes "0".
        map.put("is_wallet", is_wallet + "");
        addDisposable(ApiClient.fundApi().fundTradeFee_wallet(map)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void onRequestComplete() {
                        super.onRequestComplete();
                        startCountDownTime(60 * 1000L, 1000L);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        view.showErrorMsg(e.getMessage());
                        view.closeDialog();
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        tradeBean = fundTradeBean;
                        view.showCodeAnimation();
                    }
                }));
    }

    @Override
    public void scheduleFundEdit(String aip_id, String sms_code, String fund_code, String trade_account, String frequency, String amount, int schedule_day, int is_wallet) {
        // Rejects a null or empty code, one shorter than 6 characters such as "12345", or a
        // missing stored reply, and shows "please enter the correct verification code". A longer
        // code such as "1234567" passes. Nothing is read from tradeBean here; it only has to
        // exist.
        if (TextUtils.isEmpty(sms_code) || sms_code.length() < 6 || tradeBean == null) {
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        // The code animation is closed before the request goes out; each verify method that closes
        // it passes false.
        view.closeCodeAnimation(false);
        Map<String, Object> params = new ArrayMap<>();
        // aip_id is sent alongside the new schedule fields.
        params.put("aip_id", aip_id);
        params.put("sms_code", sms_code);
        params.put("fund_code", fund_code);
        params.put("trade_account", trade_account);
        params.put("frequency", frequency);
        params.put("amount", amount);
        params.put("schedule_day", schedule_day);
        params.put("is_wallet", is_wallet);
        addDisposable(ApiClient.fundApi()
                .fundScheduleEdit(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        // Error code 8888 keeps the dialog open and calls loadingToCode; any other
                        // error closes the dialog. The server message is shown in both cases.
                        if (e.getError_code() == 8888) {
                            view.loadingToCode();
                        } else {
                            view.closeDialog();
                        }
                        view.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        // The finish string is posted before view.success and before the dialog
                        // closes.
                        RxBus.getInstance().post("finish_page_before_trade_result");
                        view.success(fundTradeBean);
                        view.closeDialog();

                    }
                }));
    }

    @Override
    public void scheduleFundSet(String sms_code, String fund_code, String trade_account, String frequency, String amount, int schedule_day, int is_wallet) {
        // Same code check as scheduleFundEdit; this call sends no aip_id.
        if (TextUtils.isEmpty(sms_code) || sms_code.length() < 6 || tradeBean == null) {
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        view.closeCodeAnimation(false);
        Map<String, Object> params = new ArrayMap<>();
        params.put("sms_code", sms_code);
        params.put("fund_code", fund_code);
        params.put("trade_account", trade_account);
        params.put("frequency", frequency);
        params.put("amount", amount);
        params.put("schedule_day", schedule_day);
        params.put("is_wallet", is_wallet);
        addDisposable(ApiClient.fundApi()
                .fundScheduleSetting(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        if (e.getError_code() == 8888) {
                            view.loadingToCode();
                        } else {
                            view.closeDialog();
                        }
                        view.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        RxBus.getInstance().post("finish_page_before_trade_result");
                        view.success(fundTradeBean);
                        view.closeDialog();
                    }
                }));
    }

    @Override
    public void scheduleFundSms(String fund_code, String type) {
        // Requests a code for the scheduled-investment action named by type. The stored reply is
        // what lets scheduleFundSet and scheduleFundEdit pass their tradeBean check.
        Map<String, String> map = new ArrayMap<>();
        map.put("type", type);
        map.put("fund_code", fund_code);
        addDisposable(ApiClient.fundApi().fundScheduleSms(map)
                .compose(RxTransformers.unwrapWithDefault(FundTradeBean.class))
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void onRequestComplete() {
                        super.onRequestComplete();
                        startCountDownTime(60 * 1000L, 1000L);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        view.showErrorMsg(e.getMessage());
                        view.closeDialog();
                    }

                    @Override
                    public void onNext(FundTradeBean bankCardBean) {
                        tradeBean = bankCardBean;
                        view.showCodeAnimation();
                    }
                }));
    }

    @Override
    public void startCountDownTime(long time, long time2) {
        // The resend control is disabled first; in this code only onFinish, through
        // initBtnSendState, turns it back on.
        view.setVerificationClickable(false);
        // Cancelling the old timer keeps two countdowns from writing to the same button text when
        // a request is repeated.
        if(countDownTimer!=null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(time, time2) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: 59 400 ms left shows 59, in text that reads
                // as click to resend after N seconds.
                view.setVerificationText(String.format("%ds后点击重发", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                view.initBtnSendState();
            }
        };
        countDownTimer.start();

    }

    @Override
    public void verifyBindFundBankCard(String authCode, FundBankCardBean bankCard) {
        // Besides the code length check, the stored reply must hold a non-empty req_serial.
        if (TextUtils.isEmpty(authCode) || authCode.length() < 6 || tradeBean == null || TextUtils.isEmpty(tradeBean.getReq_serial())) {
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        view.closeCodeAnimation(false);
        Map<String, String> map = new ArrayMap<>();
        // The card details are read from the argument again, now with province and city, which the
        // SMS request did not send.
        map.put("req_serial", tradeBean.getReq_serial());
        map.put("auth_code", authCode);
        map.put("mobile", bankCard.getMobile());
        map.put("bank_card", bankCard.getBank_card());
        map.put("province", bankCard.getProvince());
        map.put("city", bankCard.getCity());
        map.put("bank_serial", bankCard.getBank_info().getSerial());
        addDisposable(ApiClient.fundApi()
                .bindFundBankCards(map)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundBankCardBean>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        if (e.getError_code() == 8888) {
                            view.loadingToCode();
                        } else {
                            view.closeDialog();
                        }
                        view.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(FundBankCardBean fundBankCardBean) {
                        // The success text, meaning the card was bound, goes through showErrorMsg,
                        // the view's general message call.
                        view.showErrorMsg("绑定成功");
                        view.bindCardSuccess(fundBankCardBean);
                        view.closeDialog();
                    }
                }));
    }

    @Override
    public void verifyBuyPortfolio(String smsCode) {
        // history_id must be present in the stored reply; it is the only trade field sent with the
        // code.
        if (TextUtils.isEmpty(smsCode) || smsCode.length() < 6 || tradeBean == null
                || TextUtils.isEmpty(tradeBean.getHistory_id())) {
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        view.closeCodeAnimation(false);
        Map<String, Object> params = new ArrayMap<>();
        params.put("history_id", tradeBean.getHistory_id());
        params.put("sms_code", smsCode);
        addDisposable(ApiClient.portfolioApi()
                .verifyPortfolioBuy(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        if (e.getError_code() == 8888) {
                            view.loadingToCode();
                        } else {
                            view.closeDialog();
                        }
                        view.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        view.success(fundTradeBean);
                        view.closeDialog();
                    }
                }));
    }

    @Override
    public void verifyBuyWallet(String smsCode) {
        // apply_serial must be present in the stored reply.
        if (TextUtils.isEmpty(smsCode) || smsCode.length() < 6 || tradeBean == null
                || TextUtils.isEmpty(tradeBean.getApply_serial())) {
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        view.closeCodeAnimation(false);
        Map<String, Object> params = new ArrayMap<>();
        params.put("apply_serial", tradeBean.getApply_serial());
        params.put("sms_code", smsCode);
        addDisposable(ApiClient.fundApi()
                .verifyWalletBuy(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        if (e.getError_code() == 8888) {
                            view.loadingToCode();
                        } else {
                            view.closeDialog();
                        }
                        view.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        view.success(fundTradeBean);
                        view.closeDialog();
                        // A RefreshType event is posted after the dialog closes.
                        RxBus.getInstance().post(new RefreshType());
                    }
                }));
    }

    @Override
    public void verifyCancelTrade(String smsCode, int itemPosition) {
        // Same checks as the other apply_serial verify methods.
        if (TextUtils.isEmpty(smsCode) || smsCode.length() < 6 || tradeBean == null
                || TextUtils.isEmpty(tradeBean.getApply_serial())) {
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        view.closeCodeAnimation(false);
        Map<String, Object> params = new ArrayMap<>();
        params.put("apply_serial", tradeBean.getApply_serial());
        params.put("sms_code", smsCode);
        addDisposable(ApiClient.fundApi()
                .verifyTradeCancel(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<TradingRecordBean>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        if (e.getError_code() == 8888) {
                            view.loadingToCode();
                        } else {
                            view.closeDialog();
                        }
                        view.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(TradingRecordBean fundTradeBean) {
                        // A negative position, e.g. -1, skips the per-item event. With position 3
                        // the returned record is tagged with the event name, item type 1 and
                        // position 3, then posted itself.
                        if (itemPosition >= 0) {
                            fundTradeBean.setBusEvent("cancel_fund_trade_success");
                            fundTradeBean.setItemType(1);
                            fundTradeBean.setPosition(itemPosition);
                            RxBus.getInstance().post(fundTradeBean);
                        }
                        // The plain string is posted whether or not the per-item event was sent.
                        RxBus.getInstance().post("cancel_fund_trade_success");
                        view.closeDialog();
                    }
                }));
    }

    @Override
    public void verifyFund52Plan(String smsCode) {
        // plan_id comes from the reply stored by addFund52Plan and must not be empty.
        if (TextUtils.isEmpty(smsCode) || smsCode.length() < 6 || tradeBean == null
                || TextUtils.isEmpty(tradeBean.getPlan_id())) {
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        view.closeCodeAnimation(false);
        Map<String, Object> params = new ArrayMap<>();
        params.put("plan_id", tradeBean.getPlan_id());
        params.put("sms_code", smsCode);
        // The reply is unwrapped with unwrapWithDefault(FundTradeBean.class), as in
        // scheduleFundSms.
        addDisposable(ApiClient.fundApi().verfifyFund52Plan(params)
                .compose(RxTransformers.unwrapWithDefault(FundTradeBean.class))
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        if (e.getError_code() == 8888) {
                            view.loadingToCode();
                        } else {
                            view.closeDialog();
                        }
                        view.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        view.success(fundTradeBean);
                        view.closeDialog();
                    }
                }));
    }

    @Override
    public void verifyFund52WeekRedeem(int plan_id, String sms_code) {
        // Only the code is checked; the plan id comes from the argument, so no stored reply is
        // needed here.
        if (TextUtils.isEmpty(sms_code) || sms_code.length() < 6) {
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        view.closeCodeAnimation(false);
        Map<String, Object> params = new ArrayMap<>();
        params.put("plan_id", plan_id);
        params.put("sms_code", sms_code);
        addDisposable(ApiClient.fundApi()
                .redeemFund52WeekVerify(params)
                .compose(RxTransformers.unwrapWithDefault(Object.class))
                .subscribeWith(new ErrorHandlingObserver<Object>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        if (e.getError_code() == 8888) {
                            view.loadingToCode();
                        } else {
                            view.closeDialog();
                        }
                        view.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // success receives null, because the unwrapped payload here is a plain
                        // Object and is not passed on.
                        view.success(null);
                        view.closeDialog();
                    }
                }));
    }

    @Override
    public void verifyOrder(String smsCode) {
        // apply_serial here comes from the reply that placeAnOrder stored.
        if (TextUtils.isEmpty(smsCode) || smsCode.length() < 6 || tradeBean == null
                || TextUtils.isEmpty(tradeBean.getApply_serial())) {
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        view.closeCodeAnimation(false);
        Map<String, String> map = new ArrayMap<>();
        map.put("apply_serial", tradeBean.getApply_serial());
        map.put("sms_code", smsCode);
        addDisposable(ApiClient.fundApi().fundOrderVerify_wallet(map)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        if (e.getError_code() == 8888) {
                            view.loadingToCode();
                        } else {
                            view.closeDialog();
                        }
                        view.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        view.success(fundTradeBean);
                        view.closeDialog();
                    }
                }));
    }

    @Override
    public void verifyRedeemWallet(String smsCode) {
        // apply_serial must come from the reply redeemWallet stored.
        if (TextUtils.isEmpty(smsCode) || smsCode.length() < 6 || tradeBean == null
                || TextUtils.isEmpty(tradeBean.getApply_serial())) {
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        view.closeCodeAnimation(false);
        Map<String, Object> params = new ArrayMap<>();
        params.put("apply_serial", tradeBean.getApply_serial());
        params.put("sms_code", smsCode);
        addDisposable(ApiClient.fundApi()
                .verifyWalletRedeem(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        if (e.getError_code() == 8888) {
                            view.loadingToCode();
                        } else {
                            view.closeDialog();
                        }
                        view.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        view.success(fundTradeBean);
                        view.closeDialog();
                    }
                }));
    }

    @Override
    public void verifyRedemption(String smsCode) {
        // apply_serial must come from the reply redemptionFund stored.
        if (TextUtils.isEmpty(smsCode) || smsCode.length() < 6 || tradeBean == null
                || TextUtils.isEmpty(tradeBean.getApply_serial())) {
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        view.closeCodeAnimation(false);
        Map<String, String> map = new ArrayMap<>();
        map.put("apply_serial", tradeBean.getApply_serial());
        map.put("sms_code", smsCode);
        addDisposable(ApiClient.fundApi().fundFeeVerify_wallet(map)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        if (e.getError_code() == 8888) {
                            view.loadingToCode();
                        } else {
                            view.closeDialog();
                        }
                        view.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        view.success(fundTradeBean);
                        // fund_redeem_success is posted after the view gets the result and before
                        // the dialog closes.
                        RxBus.getInstance().post("fund_redeem_success");
                        view.closeDialog();
                    }
                }));
    }

    @Override
    public void verifyResumeFundSchema(String sms_code, String aip_id) {
        // Only the code is checked, and unlike the other verify methods the code animation is left
        // running.
        if (TextUtils.isEmpty(sms_code) || sms_code.length() < 6) {
            view.showErrorMsg("请输入正确的验证码");
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("sms_code", sms_code);
        map.put("aip_id", aip_id);
        addDisposable(ApiClient.fundApi()
                .fundScheduleResume(map)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundTradeBean>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        if (e.getError_code() == 8888) {
                            view.loadingToCode();
                        } else {
                            view.closeDialog();
                        }
                        view.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(FundTradeBean fundTradeBean) {
                        // Posts the same fund_redeem_success string as verifyRedemption and closes
                        // the dialog without calling view.success.
                        RxBus.getInstance().post("fund_redeem_success");
                        view.closeDialog();
                    }
                }));
    }
}
