/*
 * Runs the phone-binding flow. getVerifyCode validates a mobile number, starts the view's
 * countdown and requests an SMS code; bindPhone validates the number and code, then submits the
 * binding. In both steps, fundAccountOpen chooses between the accounts service (false) and the
 * fund-accounts service (true). registerEvent subscribes to FinishActivityType on RxBus, which
 * PersonalInformationPresenter posts after a save, so it must be called for that event to close
 * this page. Each request is tracked with addSubscribe and reports failures through
 * ErrorHandlingSubscriber bound to the view.
 */
package com.aldator.talicaiclient.presenter.accounts;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.lanbelio.collection.CollectionUtils;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.event.FinishActivityType;
import com.aldator.talicaiclient.model.network.ApiException;
import app.util2.AppUtils;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * @Description: 绑定手机号 Presenter
 */
public class VerifyPhoneNumberPresenter extends BasePresenterImpl<VerifyPhoneNumberContract.View>
        implements VerifyPhoneNumberContract.Presenter {

    @Inject
    public VerifyPhoneNumberPresenter() {

    }

    @Override
    public void registerEvent() {
        // Any FinishActivityType posted on the bus, whatever its source, closes this page through
        // finishPage.
        addRxBusSubscribe(FinishActivityType.class, new Consumer<FinishActivityType>() {
            @Override
            public void accept(@NonNull FinishActivityType finishActivityType) throws Exception {
                onFinishActivity(finishActivityType);
            }

            private void onFinishActivity(@NonNull FinishActivityType finishActivityType) {
                view.finishPage();
            }
        });
    }

    @Override
    public void getVerifyCode(String mobile, int smsType, boolean fundAccountOpen) {
        // Checks run in the order empty, length, network. The first failure shows a message and
        // returns before the countdown starts.
        if(TextUtils.isEmpty(mobile)){
            view.showErrorMsg(R.string.prompt_phone_number_not_empty);
            return;
        }
        // Only the length is checked, so any 11-character value passes whatever its characters,
        // while a 10-digit number such as 1380013800 is rejected.
        if(mobile.length() != 11){
            view.showErrorMsg("请输入正确的手机号");
            return;
        }
        // Connectivity is tested with the application-wide TLCApp.instance context, so an offline
        // user gets a message and no countdown.
        if(!AppUtils.isNetworkConnected(TLCApp.instance)){
            view.showErrorMsg(R.string.prompt_check_network);
            return;
        }
        Map<String,Object> paramsMap = CollectionUtils.newHashMap(
                "mobile", mobile,
                "sms_type", smsType
        );
        // The countdown starts before the request is sent, for either service. 61 * 1000L gives a
        // 61000 ms total with a 1000 ms step.
        view.startCountDownTime(61 * 1000L,1000L);
        if (!fundAccountOpen) {
            fetchVerifyCode(paramsMap);
        } else {
            sendVerificationCode2(paramsMap);
        }
    }

    //基金发送验证码接口
    private void sendVerificationCode2(Map<String, Object> paramsMap) {
        // Request against the fund-accounts service, with the response typed as HashMap;
        // onMapResult ignores it, so success needs no further view call.
        addSubscribe(remoteDataSource.getFundAccountsApiService()
                .sendVerificationCode(paramsMap)
                .compose(RxTransformers.applyWithDefaultInstance(HashMap.class))
                .subscribeWith(new ErrorHandlingSubscriber<HashMap>(view) {
                    @Override
                    public void onNext(HashMap map) {
                        onMapResult(map);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // The dialog resets and re-enables the control itself; every other
                        // API error code re-enables it here.
                        if(e.getError_code() == 10010){
                            //手机号被解绑的情况
                            view.unboundMobileDialog(e.getMessage());
                        } else {
                            view.setEnable(true);
                        }
                    }

                    void onMapResult(HashMap map) {

                    }
                })
        );
    }

    /**
     * Same request shape and error handling as sendVerificationCode2, but sent to the accounts
     * service's getVerifyCode.
     */
    private void fetchVerifyCode(Map<String, Object> paramsMap) {
        addSubscribe(remoteDataSource.getAccountsApiService()
                .getVerifyCode(paramsMap)
                .compose(RxTransformers.applyWithDefaultInstance(HashMap.class))
                .subscribeWith(new ErrorHandlingSubscriber<HashMap>(view) {
                    @Override
                    public void onNext(HashMap map) {
                        onMapResult(map);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // Same handling as the fund endpoint: show the dialog for this code, or
                        // else re-enable the control.
                        if(e.getError_code() == 10010){
                            //手机号被解绑的情况
                            view.unboundMobileDialog(e.getMessage());
                        } else {
                            view.setEnable(true);
                        }
                    }

                    void onMapResult(HashMap map) {

                    }
                })
        );
    }

    @Override
    public void bindPhone(final String mobile, String verifyCode, String person_name,
                          String person_ricn, boolean fundAccountOpen) {
        // Same mobile checks as getVerifyCode, plus a non-empty code. person_name and person_ricn
        // are not checked and are put into the map even when null.
        if(TextUtils.isEmpty(mobile)){
            view.showErrorMsg(R.string.prompt_phone_number_not_empty);
            return;
        }
        if(mobile.length() != 11){
            view.showErrorMsg("请输入正确的手机号");
            return;
        }
        if(TextUtils.isEmpty(verifyCode)){
            view.showErrorMsg("验证码不能为空");
            return;
        }
        // Loading is shown only after validation, and each success path calls closeLoading before
        // it navigates.
        view.showLoading();
        Map<String,String> paramsMap = new ArrayMap<>();
        paramsMap.put("mobile",mobile);
        paramsMap.put("code",verifyCode);
        paramsMap.put("person_name",person_name);
        paramsMap.put("person_ricn", person_ricn);
        // false binds through the accounts service and then opens trading; true binds through the
        // fund-accounts service and closes the page.
        if (!fundAccountOpen) {
            bindPhoneAndGotoTrade(mobile, paramsMap);
        } else {
            bindPhone(mobile, paramsMap);
        }
    }

    //绑定手机号,并跳到基金下单
    private void bindPhoneAndGotoTrade(final String mobile, Map<String, String> paramsMap) {
        // mobile is final so the anonymous subscriber can pass it to gotoTrade once the response
        // arrives.
        addSubscribe(remoteDataSource.getAccountsApiService()
                .bindPhone(paramsMap)
                .compose(RxTransformers.<HashMap>applyWithDefaultInstance(HashMap.class))
                .subscribeWith(new ErrorHandlingSubscriber<HashMap>(view) {
                    @Override
                    public void onNext(HashMap map) {
                        onMapResult(map);
                    }

                    void onMapResult(HashMap map) {
                        view.closeLoading();
                        view.gotoTrade(mobile);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // Error code 10021 gets its own dialog carrying the server message; every
                        // other API error is shown as a plain message.
                        if (e.getError_code() == 10021) {
                            view.showVerifyInfoErrorDialog(e.getMessage());
                        } else {
                            view.showErrorMsg(e.getMessage());
                        }
                    }

                })
        );
    }

    //基金绑定手机号
    private void bindPhone(final String mobile, Map<String, String> paramsMap) {
        // Java picks this two-argument private overload rather than the five-argument public
        // bindPhone, so the call at the end of the public method lands here.
        addSubscribe(
                remoteDataSource.getFundAccountsApiService()
                        .bindPhone(paramsMap)
                        .compose(RxTransformers.<HashMap>applyWithDefaultInstance(HashMap.class))
                        .subscribeWith(new ErrorHandlingSubscriber<HashMap>(view) {
                            @Override
                            public void onNext(HashMap map) {
                                onMapResult(map);
                            }

                            void onMapResult(HashMap map) {
                                view.closeLoading();
                                // Success closes the page instead of navigating to trade.
                                view.finishPage();
                            }

                            @Override
                            public void handleApiException(ApiException e) {
                                // Every API error code is shown as a plain message; unlike the
                                // accounts-service path, there is no dialog case.
                                view.showErrorMsg(e.getMessage());
                            }

                        })
        );
    }
}
