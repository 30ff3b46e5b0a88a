/*
 * Drives a phone verification screen. It checks the phone and code on the device, asks the phone
 * service or the account service for a verification code, and submits the bind request to one of
 * those same two services. Each network call is subscribed through an error-handling observer tied
 * to the view and handed to addDisposable. The view's countdown starts before a code request goes
 * out. bindPhone shows loading first, and on success the flow either opens the trade page or
 * finishes the page. registerEvent also finishes the page when a FinishActivityType event arrives.
 */
package app.accounts.presenter;

import com.aldator.network.ApiClient;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.lanbelio.collection.CollectionUtils;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.event.FinishActivityType;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.accounts.VerifyPhoneNumberContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util2.AppUtils;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class VerifyPhonePresenter extends RxPresenter<VerifyPhoneNumberContract.View> implements VerifyPhoneNumberContract.Presenter {

    @Override
    public void bindPhone(String phone, String code, String personName, String personRicn, boolean isFinish) {
        // Checks run in order and stop at the first failure: empty phone, then a length other than
        // 11, then an empty code. Loading is shown only after all three pass.
        if (TextUtils.isEmpty(phone)) {
            view.showErrorMsg(R.string.prompt_phone_number_not_empty);
            return;
        }
        // Length must be exactly 11 characters; for example, a 10-character entry stops here with
        // an error message and no request is sent.
        if (phone.length() != 11) {
            view.showErrorMsg("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            view.showErrorMsg("验证码不能为空");
            return;
        }

        view.showLoading();

        // Four entries are sent. personName and personRicn are put as given, even when null or
        // empty, because only phone and code are validated above.
        Map<String, String> map = new ArrayMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        map.put("person_name", personName);
        map.put("person_ricn", personRicn);

        // isFinish false binds through the account service and then opens trade for the phone;
        // true binds through the phone service and finishes the page on success.
        if (!isFinish) {
            submitBindPhoneAndTrade(phone, map);
        } else {
            submitBindPhone(phone, map);
        }
    }

    @Override
    public void getVerifyCode(String phone, int smsType, boolean sms) {

        // Same phone checks as bindPhone, plus a network check against the application instance,
        // all before the countdown call, so rejected input never starts the timer.
        if (TextUtils.isEmpty(phone)) {
            view.showErrorMsg(R.string.prompt_phone_number_not_empty);
            return;
        }
        if (phone.length() != 11) {
            view.showErrorMsg("请输入正确的手机号");
            return;
        }
        if (!AppUtils.isNetworkConnected(AldatorApplication.instance)) {
            view.showErrorMsg(R.string.prompt_check_network);
            return;
        }

        Map<String, Object> map = CollectionUtils.newHashMap("mobile", phone, "sms_type", smsType);
        // Asks the view to start its countdown with 61 * 1000 = 61000 and 1000 before the request
        // is sent, so it is already running when an error handler later calls setEnable(true).
        view.startCountDownTime(61 * 1000, 1000);
        // sms false goes to the account service's getVerifyCode; true goes to the phone service's
        // sendVerificationCode.
        if (!sms) {
            requestVerifyCode(map);
        } else {
            requestVerifyCodeSms(map);
        }

    }

    /**
     * Only the error path reaches the view here; the unwrapped map passed to onNext is not used.
     */
    public final void requestVerifyCodeSms(Map<String, Object> map) {
        addDisposable(ApiClient.phoneService().sendVerificationCode(map)
                .compose(RxTransformers.unwrapWithDefault(HashMap.class))
                .subscribeWith(new ErrorHandlingObserver<Map>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        // Error code 10010 also opens the unbound-mobile dialog with the server
                        // message; that dialog resets and enables the resend label itself.
                        if (e.getError_code() == 10010) {
                            view.unboundMobileDialog(e.getMessage());
                        } else {
                            view.showErrorMsg(e.getMessage());
                            view.setEnable(true);
                        }
                    }

                    @Override
                    public void onNext(Map map) {

                    }

                }));
    }

    /**
     * Same flow as requestVerifyCodeSms but against the account service, with the same 10010
     * branching in its error handler.
     */
    public final void requestVerifyCode(Map<String, Object> map) {
        addDisposable(ApiClient.accountService().getVerifyCode(map)
                .compose(RxTransformers.unwrapWithDefault(HashMap.class))
                .subscribeWith(new ErrorHandlingObserver<Map>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        if (e.getError_code() == 10010) {
                            view.unboundMobileDialog(e.getMessage());
                        } else {
                            view.showErrorMsg(e.getMessage());
                            view.setEnable(true);
                        }
                    }

                    @Override
                    public void onNext(Map map) {}

                }));
    }

    @Override
    public void registerEvent() {
        // Finishes the page whenever subscribeEvent delivers a FinishActivityType; the event's
        // contents are not read.
        subscribeEvent(FinishActivityType.class, new Consumer<FinishActivityType>() {
            @Override
            public void accept(FinishActivityType o) {
                view.finishPage();
            }
        });
    }

    /**
     * On success, loading is closed and the phone is handed to gotoTrade. Error code 10021 shows
     * the verification-info dialog with the server message; any other code shows a plain error
     * message.
     */
    public final void submitBindPhoneAndTrade(String phone, Map<String, String> map) {
        //noinspection unchecked
        addDisposable(ApiClient.accountService().bindPhone(map)
                .compose(RxTransformers.unwrapWithDefault(HashMap.class))
                .subscribeWith(new ErrorHandlingObserver<Map>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        if (e.getError_code() == 10021) {
                            view.showVerifyInfoErrorDialog(e.getMessage());
                        } else {
                            view.showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Map map) {
                        view.closeLoading();
                        view.gotoTrade(phone);
                    }

                }));
    }

    /**
     * Any API error shows the server message; success closes loading and finishes the page.
     */
    public final void submitBindPhone(String phone, Map<String, String> map) {
        //noinspection unchecked
        addDisposable(ApiClient.phoneService().bindPhone(map)
                .compose(RxTransformers.unwrapWithDefault(HashMap.class))
                .subscribeWith(new ErrorHandlingObserver<Map>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        view.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(Map map) {
                        view.closeLoading();
                        view.finishPage();
                    }


                }));
    }
}
