/*
 * Handles the account flows of a login and registration screen: SMS quick login, sending
 * verification codes, social-account login, loading the user profile, submitting interest labels
 * and password login. Each Rx-based method builds a parameter map, calls the accounts or user API
 * on remoteDataSource, applies an RxTransformers unwrap step, registers the stream with
 * addSubscribe and reports to the view through an ErrorHandlingSubscriber. Password login instead
 * goes through UserService with a ResponseCallback. The view and the data sources must be set
 * before any of these methods is called.
 */
package com.aldator.talicaiclient.presenter.login;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import app.core.analytics.Analytics;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.LabelInfo;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.UserService;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.QuickLogin;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class LoginRegistPresenter extends BasePresenterImpl<LoginRegistContract.View> implements LoginRegistContract.Presenter {

    @Inject
    public LoginRegistPresenter() {

    }

    @Override
    public void quickLogin(String mobile, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        addSubscribe(remoteDataSource.getAccountsApiService().quickLogin(params)
                .compose(RxTransformers.<QuickLogin>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<QuickLogin>(view) {
                    @Override
                    public void onNext(QuickLogin quickLogin) {
                        onQuickLogin(quickLogin);
                    }

                    public void onQuickLogin(QuickLogin quickLogin) {
                        // Login counts as successful only when a QuickLogin with a non-null oauth
                        // token arrives, and only then is the mobile number saved under
                        // bind_phone; otherwise the view's falure callback receives the object,
                        // which may be null.
                        if (quickLogin != null && quickLogin.getOauth_token() != null) {
                            AldatorApplication.setSharedPreferences("bind_phone", mobile);
                            view.success(quickLogin);
                        } else {
                            view.falure(quickLogin);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // The default handling runs first, then the view's generic error callback,
                        // which gets no details.
                        super.onError(t);
                        view.error();
                    }

                    @Override
                    public void handleApiException(ApiException exception) {
                        super.handleApiException(exception);
                        // A server-side failure is also tracked as an unsuccessful login event
                        // carrying the server message along with fixed platform and method values.
                        Analytics.track("Login", new Object[]{"platform", "app"
                                , "method", "手机号", "success", false
                                , "msg", exception.getMessage()
                        });
                    }
                }));
    }

    @Override
    public void regist_verification_code(int type, int smsType, String mobile) {
        Map<String, Object> params = new HashMap<>();
        // The values go to the verify endpoint as given; smsType is also handed back to the view
        // on success, unchanged.
        params.put("type", type);
        params.put("sms_type", smsType);
        params.put("mobile", mobile);
        addSubscribe(remoteDataSource.getAccountsApiService().verify(params)
                .compose(RxTransformers.<UserBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        onUserVerified(userBean);
                    }


                    public void onUserVerified(UserBean userBeanResultBean) {
                        view.verifySuccess(smsType, userBeanResultBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Generic failures and server-reported failures both end in verifyError
                        // with only the message text.
                        view.verifyError(t.getMessage());
                    }

                    @Override
                    public void handleApiException(ApiException exception) {
                        super.handleApiException(exception);
                        view.verifyError(exception.getMessage());
                    }
                }));
    }

    @Override
    public void loginSNS(final String access_token, final String openId, final String snsType, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("snsType", type);
        params.put("accessToken", snsType);
        params.put("openId", openId);
        addSubscribe(remoteDataSource.getAccountsApiService().loginSNS(params)
                .compose(RxTransformers.<UserBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        onSnsLoaded(userBean);
                    }


                    public void onSnsLoaded(UserBean userBeanResultBean) {
                        // The access token and openId captured from the call are returned to the
                        // view together with the server's UserBean.
                        view.SNSSuccess(access_token, openId, userBeanResultBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.SNSError(t.getMessage());
                    }

                    @Override
                    public void handleApiException(ApiException exception) {
                        super.handleApiException(exception);
                        view.SNSError(exception.getMessage());
                    }
                }));
    }

    @Override
    public void getUserInfo() {
        // While logged out nothing is requested, so the view gets no callback at all.
        if (!TLCApp.isLogin()) {
            return;
        }

        addSubscribe(remoteDataSource.getUserApiService().getUserInfo()
                .compose(RxTransformers.<JSONObject>applySchedulersAndUnwrap())
                .map(new Function<JSONObject, UserBean>() {
                    @Override
                    public UserBean apply(JSONObject jsonObject) throws Exception {
                        return toUserBean(jsonObject);
                    }

                    // Same conversion as the bind-phone flow: the fastjson tree is re-serialised
                    // and Gson maps its keys onto UserBean's fields.
                    public UserBean toUserBean(JSONObject jsonObject) {
                        String s = jsonObject.toJSONString();
                        Gson gson = new Gson();
                        UserBean userBean = gson.fromJson(s, UserBean.class);
                        return userBean;
                    }

                })
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        onUserInfoLoaded(userBean);
                    }


                    public void onUserInfoLoaded(UserBean userBeanResultBean) {
                        // The user is stored locally before the view is updated.
                        localDataSource.insertOrUpdate(userBeanResultBean);
                        view.setUser(userBeanResultBean);
                    }

                    @Override
                    public void handleApiException(ApiException exception) {
                        super.handleApiException(exception);
                        view.setUserErrorCode(exception);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.setUserError(t.getMessage());
                    }
                }));
    }

    @Override
    public void commitTagsStringId(List<String> tags, final UserBean user) {
        // A null list sends nothing and gives the view no callback; an empty list still sends an
        // empty labels array.
        if (tags != null) {
            // Raw list of Long ids, the form the labels parameter is sent in.
            List longTag = new ArrayList<>(tags.size());
            for (String s : tags) {
                // Each tag must parse as a long: "42" becomes 42L, while "a1" or "" make
                // Long.valueOf throw NumberFormatException before any request is made.
                Long l = Long.valueOf(s);
                longTag.add(l);
            }
            Map<String, Object> params = new HashMap<>();
            params.put("labels", longTag);
            addSubscribe(remoteDataSource.getUserApiService().commitTagsStringId(params)
                    .compose(RxTransformers.<LabelInfo>applySchedulersAndUnwrapResponse())
                    .subscribeWith(new ErrorHandlingSubscriber<LabelInfo>(view) {
                        @Override
                        public void onNext(LabelInfo resultBean) {
                            onLabelsCommitted(resultBean);
                        }

                        public void onLabelsCommitted(LabelInfo resultBean) {
                            // The user passed in is echoed back along with the server's LabelInfo.
                            view.commitTagsStringIdSuccess(resultBean, user);
                        }

                        @Override
                        public void handleApiException(ApiException exception) {
                            super.handleApiException(exception);
                            // Only server-reported failures are forwarded to the view here; other
                            // errors get just the default handling.
                            view.commitTagsStringIdError(exception);
                        }
                    }));
        }
    }

    @Override
    public void login(final String loginName, final String password) {
        // Password login uses UserService's callback API instead of remoteDataSource, so it is not
        // registered with addSubscribe.
        UserService.loginWithPassword(loginName, password, new ResponseCallback<TokenInfo>() {

            @Override
            public void onSuccess(int statusCode, TokenInfo info) {
                // The credentials are passed back to the view along with the token info.
                view.loginSuccess(info, loginName, password);
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                // errorInfo's code and message are wrapped in an ApiException, so the view gets
                // the same exception type as in the Rx flows; a null errorInfo would throw here.
                ApiException exception = new ApiException(errorInfo.getError_code(), errorInfo.getMessage());
                view.loginError(exception, loginName);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
