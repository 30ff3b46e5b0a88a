/*
 * Presenter behind the login and registration screen. It sends SMS verification, tag submission,
 * user-info fetches, password login, SMS quick login, third-party (SNS) login and one-tap token
 * login, and it forwards each outcome to a matching view callback. Every request except the
 * password login is an Rx chain from apiClient, unwrapped by RxTransformers, subscribed with an
 * ErrorHandlingObserver on the view and tracked with addDisposable. The password login goes
 * through the static UserApi callback API instead. registerEvent routes QuickLogin objects
 * received through subscribeEvent to the same success and falure callbacks, using the success flag
 * that QuickLoginPresenter.JQuickLogin sets.
 */
package app.presale.login;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.LabelInfo;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.model.bean.QuickLogin;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.login.LoginRegistContract;


import app.api.UserApi;
import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.network.TypedCallback;
import app.util.RxTransformers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.core.analytics.Analytics;

public class LoginRegistPresenter extends RxPresenter<LoginRegistContract.View> implements LoginRegistContract.Presenter {
    //验证码验证
    @Override
    public void regist_verification_code(final int type, final int srau, String sk) {
        // type and srau are sent as "type" and "sms_type", and sk as "mobile". srau is also
        // captured so it can be handed back to the view with the result.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("sms_type", srau);
        params.put("mobile", sk);

        Disposable disposable = apiClient.getLoginApi().verify(params)
                .compose(RxTransformers.<UserBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void handleApiException(ApiException apiException) {
                        super.handleApiException(apiException);
                        // API failures and other errors both end in verifyError with the
                        // exception's message, each after the base handling has run.
                        view.verifyError(apiException.getMessage());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.verifyError(throwable.getMessage());
                    }

                    @Override
                    public void onNext(UserBean bean) {
                        // The view receives the same srau value that was sent as "sms_type", along
                        // with the server's UserBean.
                        view.verifySuccess(srau, bean);
                    }
                });
        addDisposable(disposable);
    }


    //提交标签信息
    @Override
    public void commitTagsStringId(List<String> role_list, final UserBean user) {
        // A null list sends nothing and gives the view no callback. An empty list still sends an
        // empty "labels" array.
        if (role_list != null) {
            List<Long> labels = new ArrayList<>(role_list.size());
            for (String label : role_list) {
                // Each id string is parsed as a Long, so ["3", "12"] becomes [3, 12]. A
                // non-numeric entry throws NumberFormatException here, before any request is made.
                labels.add(Long.valueOf(label));
            }

            Map<String, Object> params = new HashMap<>();
            params.put("labels", labels);

            Disposable disposable = apiClient.getUserApi().commitTagsStringId(params)
                    .compose(RxTransformers.<LabelInfo>unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<LabelInfo>(view) {
                        @Override
                        public void handleApiException(ApiException apiException) {
                            super.handleApiException(apiException);
                            view.commitTagsStringIdError(apiException);
                        }

                        @Override
                        public void onNext(LabelInfo bean) {
                            // The user passed in is returned to the view unchanged, together with
                            // the server's LabelInfo.
                            view.commitTagsStringIdSuccess(bean, user);
                        }
                    });
            addDisposable(disposable);
        }
    }

    //获取用户信息
    @Override
    public void getUserInfo() {
        // Without a logged-in session no request is sent and the view gets no callback.
        if (!AldatorApplication.isLogin()) return;

        Disposable disposable = apiClient.getUserApi().getUserInfo()
                .compose(RxTransformers.<JSONObject>unwrapResponse2Flowable())
                .map(new Function<JSONObject, UserBean>() {
                    @Override
                    public UserBean apply(JSONObject jsonObject) throws Exception {
                        // The fastjson result is serialized and parsed again by Gson into a
                        // UserBean, matching fields by name.
                        return new Gson().fromJson(jsonObject.toJSONString(), UserBean.class);
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void handleApiException(ApiException apiException) {
                        // Here the view hears about the error before the base handling runs. The
                        // other handlers in this class do it the other way round.
                        view.setUserErrorCode(apiException);
                        super.handleApiException(apiException);
                    }

                    @Override
                    public void onNext(UserBean bean) {
                        // The fetched user is saved locally through realmHelper before the view is
                        // updated.
                        realmHelper.insertOrUpdate(bean);
                        view.setUser(bean);
                    }
                });
        addDisposable(disposable);
    }

    //登录请求
    @Override
    public void login(final String username, final String password) {
        // This call uses a callback instead of an Rx chain, so no Disposable exists and
        // addDisposable cannot cancel it. username and password are captured so they can be passed
        // back to the view.
        UserApi.loginWithPassword(username, password, new TypedCallback<TokenInfo>() {
            @Override
            public void onSuccess(int code, TokenInfo body) {
                view.loginSuccess(body, username, password);
            }

            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {
                // The server's ErrorInfo is wrapped in an ApiException, so loginError gets the
                // same type that the Rx handlers pass on.
                ApiException apiException = new ApiException(errorInfo.getError_code(), errorInfo.getMessage());
                view.loginError(apiException, username);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void quickLogin(String mobile, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);

        // The mobile number and the SMS code are exchanged for a QuickLogin response.
        Disposable disposable = apiClient.getLoginApi().quickLogin(params)
                .compose(RxTransformers.<QuickLogin>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<QuickLogin>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                        view.error();
                        // Besides telling the view, the failure is recorded as an unsuccessful
                        // Login analytics event carrying the exception message.
                        Analytics.track("Login", "platform", "app", "method", "手机号", "success", false, "msg", e.getMessage());
                    }

                    @Override
                    public void onNext(QuickLogin quickLogin) {
                        // Success needs both a response and an oauth token, and only then is the
                        // mobile saved under "bind_phone" before the view gets the result.
                        // Otherwise falure receives the response, which may be null.
                        if (quickLogin != null && quickLogin.getOauth_token() != null) {
                            AldatorApplication.setSharedPreferences("bind_phone", mobile);
                            view.success(quickLogin);
                        } else
                            view.falure(quickLogin);
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void loginSNS(final String openid, final String unionid, String code, int state) {
        Map<String, Object> params = new HashMap<>();
        // state is sent as "snsType", code as "accessToken" and unionid as "openId". openid is not
        // sent; on success it only comes back to the view together with unionid.
        params.put("snsType", state);
        params.put("accessToken", code);
        params.put("openId", unionid);

        Disposable disposable = apiClient.getLoginApi().loginSNS(params)
                .compose(RxTransformers.<UserBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                        view.SNSError(e.getMessage());
                    }

                    @Override
                    public void onNext(UserBean bean) {
                        view.SNSSuccess(openid, unionid, bean);
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void JQuickLogin(String loginToken) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", loginToken);

        // A token from the one-tap login SDK is sent as "token" to the user API's jQuickLogin
        // call.
        Disposable disposable = apiClient.getUserApi().jQuickLogin(params)
                .compose(RxTransformers.<QuickLogin>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<QuickLogin>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                        view.error();
                        Analytics.track("Login", "platform", "app", "method", "手机号", "success", false, "msg", e.getMessage());
                    }

                    @Override
                    public void onNext(QuickLogin quickLogin) {
                        // The same test as in quickLogin, but nothing is written to shared
                        // preferences on success.
                        if (quickLogin != null && quickLogin.getOauth_token() != null) {
                            view.success(quickLogin);
                        } else
                            view.falure(quickLogin);
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void registerEvent() {
        // This consumer decides by the isSuccess flag carried in the event, not by the oauth token
        // check used by the HTTP handlers.
        Consumer consumer = new Consumer<QuickLogin>() {
            @Override
            public void accept(QuickLogin quickLogin) throws Exception {
                if (quickLogin.isSuccess())
                    view.success(quickLogin);
                else
                    view.falure(quickLogin);
            }
        };

        // Nothing reaches the consumer until registerEvent has been called. It is registered for
        // the QuickLogin class.
        subscribeEvent(QuickLogin.class, consumer);
    }
}
