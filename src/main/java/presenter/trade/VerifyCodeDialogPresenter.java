/*
 * Presenter for a dialog that sends SMS verification codes and confirms two flows: opening an
 * account with a bank card, and placing and then verifying a purchase order. getVervifyCode asks
 * for a code and hands the returned request serial to the view, and bindBankCard later sends that
 * serial along with the typed code. placeAnOrder creates the order and stores it in order, which
 * verifyOrder requires before it will run. Both code requests start the shared countdown timer
 * that locks the resend button, and onDestroy cancels that timer.
 */
package presenter.trade;

import android.os.CountDownTimer;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.aldator.domain.temporary.OrderBean;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundTradeBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.trade.VerifyCodeDialogContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util2.RouteNavigator;

import io.reactivex.Flowable;

import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeoutException;
import app.events.RxBus;

public class VerifyCodeDialogPresenter extends RxPresenter<VerifyCodeDialogContract.View>
        implements VerifyCodeDialogContract.Presenter {

    /**
     * At most one countdown is kept here: startCountDownTime cancels the old timer before
     * replacing it, and onDestroy cancels the current one.
     */
    public CountDownTimer timer;//定时器
    /**
     * Set only when placeAnOrder gets a response outside the web-page branch; verifyOrder reads
     * its order id and refuses to run while it is missing.
     */
    public OrderBean order;//下单信息


    @Override
    public void getVervifyCode(FundBankCardBean banCard, String idCard, String userName) {
        Map<String,String> map = new ArrayMap<>();
        map.put("bank_serial",banCard.getBank_info().getSerial());//银行标志
        map.put("bank_card",banCard.getBank_card());//银行卡号
        map.put("id_card",idCard);//身份证
        map.put("user_name",userName);//姓名
        map.put("mobile",banCard.getMobile());//手机号

        // Every map value comes from the card and identity arguments; banCard must be non-null
        // here because it is dereferenced with no check.
        Flowable<FundTradeBean> flowable = ApiManager.getFundApi().getVerifyCodeByOpeningAccount(map).compose(RxTransformers.<FundTradeBean>unwrapFlowable());
        //订阅
        addDisposable(flowable.subscribeWith(
                new ErrorHandlingObserver<FundTradeBean>(view){
                    @Override
                    public void onStart() {
                        // The countdown starts as the subscription starts, so the resend button is
                        // locked for 60000 ms with 1000 ms ticks whether or not the request
                        // succeeds.
                        super.onStart();
                        //开启定时器
                        startCountDownTime(60000, 1000);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                        // After the base handling, an API error also closes the dialog.
                        view.dismissDialog();
                    }

                    @Override
                    public void onNext(FundTradeBean data) {
                        // The serial stored in the view is the reqSerial that bindBankCard must
                        // send with the typed code.
                        view.setRepSerial(data.getReq_serial());
                    }
                }));
    }

    @Override
    public void bindBankCard(String idCard,String userName,String reqSerial,String smsCode,FundBankCardBean banCard) {

        // The checks run in order: a code shorter than 6 characters, such as "12345", is refused
        // first; a null card then returns with no message; missing identity comes last.
        if(TextUtils.isEmpty(smsCode) || smsCode.length() < 6){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }

        if(banCard == null) {
            return;
        }

        if(TextUtils.isEmpty(idCard) || TextUtils.isEmpty(userName)){
            view.showErrorMsg("请先进行身份认证");
            return;
        }

        // The animation stops only after every check has passed and just before the request is
        // sent.
        view.closeCodeAnimation();//停止动画
        Map<String,String> map = new ArrayMap<>();
        map.put("id_card",idCard);//身份证
        map.put("user_name",userName);//姓名
        map.put("mobile",banCard.getMobile());//手机号
        map.put("bank_serial",banCard.getBank_info().getSerial());//银行卡标志
        map.put("bank_card",banCard.getBank_card());//银行卡号
        map.put("auth_code",smsCode);//验证码
        map.put("req_serial",reqSerial);//请求标识
        map.put("province",banCard.getProvince());//所在省
        map.put("city",banCard.getCity());//所在市
        Flowable<FundBankCardBean> flowable = ApiManager.getFundApi().openingAccountBindCard(map).compose(RxTransformers.<FundBankCardBean>unwrapFlowable());
        //绑卡
        addDisposable(flowable.subscribeWith(
                new ErrorHandlingObserver<FundBankCardBean>(view){

                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);

                        // Error code 8888 sends the view back to code entry through loadingToCode,
                        // any other code dismisses the dialog, and the message is shown in both
                        // cases.
                        if(e.getError_code() == 8888){
                            view.loadingToCode();
                        }else{
                            view.dismissDialog();
                        }

                        view.showErrorMsg(e.getMessage());


                    }

                    @Override
                    public void onNext(FundBankCardBean data) {
                        // The bound card is posted on the bus before the view is told it
                        // succeeded, and success gets null in this flow.
                        RxBus.getInstance().post(data);
                        view.success(null);
                    }
                }));
    }


    @Override
    public void startCountDownTime(long millisInFuture,long interval){
        // The button is disabled first, and any running timer is cancelled so two countdowns never
        // write to the same text.
        view.setVerificationClickable(false);
        if(timer !=null){
            timer.cancel();
        }

        timer = new CountDownTimer(millisInFuture, interval) {
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the seconds: 59400 ms left shows 59, and with 60000
                // ms the first tick shows at most 60.
                view.setVerificationText(String.format("%ds后点击重发",millisUntilFinished / 1000));
            }

            public void onFinish() {
                //重置状态
                view.initBtnSendState();
            }
        };
        timer.start();
    }

    @Override
    public Animation getRotateAnimation(){
        // The pivot is the view's own centre (0.5, 0.5); with the linear interpolator the view
        // turns a full 360 degrees every 1000 ms at constant speed, repeating until it is stopped.
        RotateAnimation rotateAnimation = new RotateAnimation(0f,360f,
                Animation.RELATIVE_TO_SELF,.5f, Animation.RELATIVE_TO_SELF,.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        return rotateAnimation;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from reaching the view after destruction; a null timer means no
        // countdown was ever started.
        if (timer != null)
            timer.cancel();
    }

    /**
     * 下单
     * @param activityId        活动Id
     * @param productId         产品Id
     * @param bankCardId        绑卡标志
     * @param couponId          卡劵Id
     * @param amount            金额
     * @param gfCode            验证码
     * @param balance_used      是否使用余额支付
     */
    @Override
    public void placeAnOrder(String activityId,String productId,String bankCardId,String couponId,
                                     String amount,String gfCode,boolean balance_used) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("activity_id",activityId);
        map.put("product_id",productId);
        map.put("bankcard_id",bankCardId);
        map.put("coupon_id",couponId);//优惠卷id
        map.put("amount",amount);//用户输入的金额
        map.put("balance_used",balance_used);
        // The security view is hidden and loading shown before the request; the success path
        // closes loading again.
        view.setRlSecurityViewVisible(false);
        view.showLoading();
        map.put("gf_code",gfCode);

        Flowable<OrderBean> flowable = ApiManager.getTradeApi().tradeBuyNew(removeNullValues(map)).compose(RxTransformers.<OrderBean>unwrapFlowable());
        //订阅
        addDisposable(flowable.subscribeWith(
                new ErrorHandlingObserver<OrderBean>(view){
                    @Override
                    public void onStart() {
                        // Placing an order also starts the 60-second countdown, because the order
                        // response leads to SMS code entry.
                        super.onStart();
                        //开启定时器
                        startCountDownTime(60000, 1000);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                        // After the base handling, an API error closes the dialog and order keeps
                        // its previous value.
                        view.dismissDialog();
                    }

                    @Override
                    public void onNext(OrderBean data) {
                        //关闭
                        view.closeLoading();
                        // The constant is placed first in the equals call, so a null gf_errno
                        // simply takes the else branch. Only error 11001 with a non-empty URL
                        // opens the web page, posts the order and closes the dialog.
                        if("11001".equals(data.getGf_errno()) && !TextUtils.isEmpty(data.getGf_pwd_url())){
                            RouteNavigator.openWebPage(data.getGf_pwd_url());
                            RxBus.getInstance().post(data);
                            view.dismissDialog();
                        }else{
                            view.setRlSecurityViewVisible(true);
                            // Storing the order here is what lets verifyOrder run.
                            order = data;
                            //显示验证码
                            view.showCodeAnimation();
                            // A non-empty gf_err_msg is shown even on this normal path, next to
                            // the code entry.
                            if(!TextUtils.isEmpty(data.getGf_err_msg())){
                                view.showErrorMsg(data.getGf_err_msg());
                            }
                        }

                    }
                }));
    }


    @Override
    public void verifyOrder(String smsCode, final String activityId, String couponId) {

        // This is the same 6-character minimum as in bindBankCard, checked before the order.
        if(TextUtils.isEmpty(smsCode) || smsCode.length() < 6){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }

        // A missing order or order id shows the same message as a bad code.
        if(order == null || TextUtils.isEmpty(order.getOrder_id())){
            view.showErrorMsg("请输入正确的验证码");
            return;
        }

        view.closeCodeAnimation();//停止动画
        Map<String,String> map = new ArrayMap<>();
        map.put("order_id",order.getOrder_id());
        map.put("coupon_id",couponId);
        map.put("sms_code",smsCode);

        Flowable<OrderBean> flowable = ApiManager.getTradeApi().verifyOrder(map).compose(RxTransformers.<OrderBean>unwrapFlowable());
        //验证订单
        addDisposable(flowable.subscribeWith(
                new ErrorHandlingObserver<OrderBean>(view){

                    @Override
                    public void handleApiException(ApiException e) {

                        // The base handler is not called here, so only this handling runs: 8888
                        // returns to code entry, any other code closes the dialog.
                        if(e.getError_code() == 8888){
                            view.loadingToCode();
                        }else{
                            view.dismissDialog();
                        }

                        view.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(OrderBean data) {
                        // Here success receives the verified order returned by the server.
                        view.success(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A timeout is reported as success with an OrderBean that holds only the
                        // activity id. A non-empty activityId must parse as an int here.
                        if(t instanceof TimeoutException || t instanceof SocketTimeoutException){
                            OrderBean orderBean = new OrderBean();
                            if(!TextUtils.isEmpty(activityId)){
                                orderBean.setActivity_id(Integer.parseInt(activityId));
                            }
                            view.success(orderBean);
                            return;
                        }
                        // Errors other than the two timeout types go to the observer's default
                        // handling.
                        super.onError(t);
                    }
                }));

    }
}
