/*
 * Base RxJava subscriber that turns the end of a stream into UI feedback on an optional BaseView.
 * Both onComplete and onError first hide the loading and refresh indicators. onError then maps the
 * throwable to a user message, forcing a logout instead of a message for unauthorized API errors.
 * It then shows the error view if enabled and logs the throwable. Subclasses supply onNext.
 */
package com.aldator.talicaiclient.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.aldator.domain.EventType;
import com.aldator.domain.network.StatusCode;
import com.aldator.network.service.UserService;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.model.network.HttpResponse;
import com.aldator.talicaiclient.model.network.UnLoginException;

import de.greenrobot.event.EventBus;

import java.net.ConnectException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 * APP错误统一处理类
 */

public abstract class ErrorHandlingSubscriber<T> extends io.reactivex.subscribers.DisposableSubscriber<T> {
    private BaseView view;
    /**
     * Defaults to true; the two-argument constructor can switch off the showError() call at the
     * end of onError.
     */
    private boolean showErrorView = true;
    private String errorMessage;

    protected ErrorHandlingSubscriber(BaseView view) {

        this.view = view;
    }

    protected ErrorHandlingSubscriber(BaseView view, boolean showError) {
        this.view = view;
        showErrorView = showError;
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.closeLoading();
            view.closeRefresh();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.closeLoading();
            view.closeRefresh();
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            showMessage(errorMessage);
        } else {
            if (e instanceof ApiException) {
                handleApiException((ApiException) e);
            } else if (e instanceof UnLoginException) {//未登录时只记录日志
                com.orhanobut.logger.Logger.w(e.getMessage());
            } else if (e instanceof HttpException) {//解析服务端返回的错误信息
                handleHttpException((HttpException) e);
            } else if (e instanceof ConnectException) {
                showMessage("不得了，没网了！");
            } else if (e instanceof TimeoutException) {
                showMessage("诶呀迷路了，刷新一下吧");
            } else {
                showMessage("诶呀迷路了，刷新一下吧~");
            }
        }
        if (view != null && showErrorView) {
            view.showError();
        }
        com.orhanobut.logger.Logger.d(e);
    }


    private void handleHttpException(HttpException exception) {
        try {
            // Any failure here falls to the generic message in the catch: a missing response or
            // error body, a body that is not HttpResponse JSON, or a read error.
            HttpResponse responseBody = new Gson().fromJson(exception.response().errorBody().string(), HttpResponse.class);
            handleApiException(new ApiException(responseBody.getError_code(), responseBody.getMessage()));
        } catch (Exception e) {
            showMessage("诶呀迷路了，刷新一下吧");
        }
    }

    public void handleApiException(ApiException apiException) {
        // A matching code posts the logout event and clears the session but shows no message; HTTP
        // errors whose body carries this code end here too.
        if (apiException.getError_code() == StatusCode.UNAUTHORIZED.getValue()) {//没有登录，或登录过期的时候
            EventBus.getDefault().post(EventType.logout_action);//通知退出登录
            UserService.clearSession();
        }else{
            showMessage(apiException.getMessage());
        }
    }

    private void showMessage(String msg) {
        if (view != null) {
            view.showErrorMsg(msg);
        }
    }
}
