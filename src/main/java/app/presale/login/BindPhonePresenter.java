/*
 * Presenter for phone-binding screens that sends bind and user-info requests through apiClient's
 * user API and reports the results to the view and to the app-wide EventBus. Each request is an Rx
 * chain unwrapped by RxTransformers and subscribed with an ErrorHandlingObserver built on the
 * view, and its Disposable is handed to addDisposable. A successful bind stores the phone under
 * the "bind_phone" shared-preferences key, posts bindphone_success and closes the page. An API
 * error during binding posts bindphone_fail instead.
 */
package app.presale.login;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.login.BindPhoneNewContract;

import de.greenrobot.event.EventBus;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.Map;

public class BindPhonePresenter extends RxPresenter<BindPhoneNewContract.View> implements BindPhoneNewContract.Presenter {

    @Override
    public void requestBindPhoneVerficode(int type, String phone, int verifyCode) {
    }

    @Override
    public void requestBindPhoneNetwork(int type, String phone, String verifyCode) {
    }

    @Override
    public void gotoLogin(String phone, String verifyCode) {
    }

    @Override
    public void requestBindPhoneNetwork(String siteId, String pCode, String code, boolean putPassword) {
        // Starts from getPageParams(-1) and adds the form fields. siteId is sent as "code" and
        // pCode as "mobile". code is sent as "password" only when putPassword is false, so passing
        // true sends no password entry.
        final Map<String, Object> param = getPageParams(-1);

        param.put("code", siteId);
        param.put("mobile", pCode);
        if (!putPassword) {
            param.put("password", code);
        }

        Disposable disposable = apiClient.getUserApi().bindPhone(param)
                .compose(RxTransformers.<UserBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void handleApiException(ApiException apiException) {
                        // The base handling runs first, then EventBus listeners are told the bind
                        // failed.
                        super.handleApiException(apiException);
                        EventBus.getDefault().post(EventType.bindphone_fail);
                    }

                    @Override
                    public void onNext(UserBean bean) {
                        // pCode, the value sent as "mobile", is the one saved, before listeners
                        // are notified and the page closes.
                        AldatorApplication.setSharedPreferences("bind_phone", pCode);
                        EventBus.getDefault().post(EventType.bindphone_success);
                        view.finishPage();
                    }
                });
        addDisposable(disposable);
    }

    //获取用户信息
    @Override
    public void getUser(String from, String phone) {
        final Disposable disposable = apiClient.getUserApi().getUserInfo()
                .compose(RxTransformers.<JSONObject>unwrapResponse2Flowable())
                .map(new Function<JSONObject, UserBean>() {
                    @Override
                    public UserBean apply(JSONObject jsonObject) throws Exception {
                        // The fastjson object is written back to a JSON string and parsed again by
                        // Gson, so UserBean fields are filled by matching names in that text.
                        return new Gson().fromJson(jsonObject.toJSONString(), UserBean.class);
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void handleApiException(ApiException apiException) {
                        super.handleApiException(apiException);
                        // The view gets the ApiException itself, so it can branch on the server's
                        // error code.
                        view.setUserErrorCode(apiException);
                    }

                    @Override
                    public void onNext(UserBean bean) {
                        // The user is written to local storage through realmHelper before the view
                        // shows it.
                        realmHelper.insertOrUpdate(bean);
                        view.setUser(bean);

                    }
                });
        addDisposable(disposable);
    }
}
