/*
 * Presenter for one-tap phone login through the JVerification SDK. It turns SDK result codes into
 * messages for the view, exchanges an SDK login token for a QuickLogin response, and binds a phone
 * from such a token. JQuickLogin does not call the view on success. Instead it sets the response's
 * success flag and posts the response on RxBus; LoginRegistPresenter.registerEvent's consumer
 * checks that same flag. bindMobild closes the SDK auth screen, posts bindphone_success on
 * EventBus and finishes the page when binding succeeds.
 */
package app.presale.login;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.aldator.domain.EventType;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.model.bean.QuickLogin;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.login.QuickLoginContract;

import de.greenrobot.event.EventBus;


import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import app.core.analytics.Analytics;
import app.events.RxBus;

public class QuickLoginPresenter extends RxPresenter<QuickLoginContract.V> implements QuickLoginContract.P {
    @Override
    public void showMsg(int code, String message) {
        // Each listed code replaces the given message with fixed text. Any other code, say 7000,
        // keeps the caller's message unchanged.
        if (code == 6000) {
            message = "登陆成功";
        } else if (code == 2003) {
            message = "网络连接不通";
        } else if (code == 2005) {
            message = "请求超时";
        } else if (code == 2016) {
            message = "当前网络环境不支持认证";
        } else if (code == 2010) {
            message = "未开启读取手机状态权限";
        } else if (code == 6001) {
            message = "获取loginToken失败";
        } else if (code == 6006) {
            message = "预取号结果超时，需要重新预取号";
        }

        // A null view drops the message without error.
        if (view != null)
            view.showErrorMsg(message);
    }

    @Override
    public void JQuickLogin(String loginToken) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", loginToken);

        Disposable disposable = apiClient.getUserApi().jQuickLogin(params)
                .compose(RxTransformers.<QuickLogin>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<QuickLogin>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                        // No view callback follows and nothing is posted to RxBus. The failure
                        // only goes through the base handling and is recorded as an unsuccessful
                        // Login analytics event.
                        Analytics.track("Login", "platform", "app", "method", "手机号", "success", false, "msg", e.getMessage());
                    }

                    @Override
                    public void onNext(QuickLogin quickLogin) {
                        // A response with an oauth token is posted as successful, and one without
                        // it as failed. Both paths post the same response object, so listeners
                        // decide by isSuccess.
                        if (quickLogin != null && quickLogin.getOauth_token() != null) {
                            quickLogin.setSuccess(true);
                            RxBus.getInstance().post(quickLogin);
                        } else {
                            quickLogin.setSuccess(false);
                            RxBus.getInstance().post(quickLogin);
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void bindMobild(String token, String password) {
        // The page params from getPageParams(-1) carry the token and password, and the map is
        // passed through removeNullValues before the request.
        Map<String, Object> param = getPageParams(-1);
        param.put("token", token);
        param.put("password", password);
        Disposable disposable = apiClient.getUserApi().bindJPhone(removeNullValues(param))
                .compose(RxTransformers.<UserBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void handleApiException(ApiException apiException) {
                        super.handleApiException(apiException);
                        // Binding failure is broadcast on EventBus, and the page stays open.
                        EventBus.getDefault().post(EventType.bindphone_fail);
                    }

                    @Override
                    public void onNext(UserBean bean) {
                        // The SDK's login auth screen is dismissed before listeners hear of
                        // success and the page is finished.
                        JVerificationInterface.dismissLoginAuthActivity();
                        EventBus.getDefault().post(EventType.bindphone_success);
                        view.finishPage();
                    }
                });
        addDisposable(disposable);
    }
}
