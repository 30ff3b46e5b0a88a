package app.base;

import android.util.Log;

import com.google.gson.Gson;
import com.aldator.domain.EventType;
import com.aldator.domain.network.StatusCode;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.model.network.HttpResponse;
import com.aldator.talicaiclient.model.network.UnLoginException;

import app.api.UserApi;

import de.greenrobot.event.EventBus;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 * Subscriber for the presenters' API streams: closes the view's loading and refresh indicators,
 * turns every failure into a message on the view, and logs out on an unauthorized reply.
 */
public abstract class ErrorHandlingObserver<T> extends DisposableSubscriber<T> {
    private final BaseView target;

    public ErrorHandlingObserver(BaseView view) {
        this.target = view;
    }

    @Override
    public void onComplete() {
        if (target != null) {
            target.closeLoading();
            target.closeRefresh();
        }
        onRequestComplete();
    }

    /**
     * Runs after a stream has completed and the indicators are closed.
     */
    public void onRequestComplete() {
    }

    @Override
    public void onError(Throwable e) {
        if (target != null) {
            target.closeLoading();
            target.closeRefresh();
        }
        if (e instanceof ApiException) {
            handleApiException((ApiException) e);
        } else if (e instanceof HttpException) {
            // A 4xx/5xx reply carries the error envelope in its body.
            handleHttpException((HttpException) e);
        } else if (e instanceof UnLoginException) {
            Log.d("ErrorHandlingObserver", String.valueOf(e.getMessage()));
        } else if (e instanceof ConnectException) {
            showMessage("不得了，没网了！");
        } else if (e instanceof TimeoutException) {
            showMessage("诶呀迷路了，刷新一下吧");
        } else {
            showMessage("诶呀迷路了，刷新一下吧~");
        }
        if (target != null) {
            target.showError();
        }
        Log.w("ErrorHandlingObserver", e);
    }

    private void handleHttpException(HttpException exception) {
        try {
            HttpResponse body = new Gson().fromJson(exception.response().errorBody().string(), HttpResponse.class);
            handleApiException(new ApiException(body.getError_code(), body.getMessage()));
        } catch (Exception e) {
            showMessage("诶呀迷路了，刷新一下吧");
        }
    }

    /**
     * An unauthorized code logs the user out without a message; any other shows the server's
     * message.
     */
    public void handleApiException(ApiException apiException) {
        if (apiException.getError_code() == StatusCode.UNAUTHORIZED.getValue()) {
            EventBus.getDefault().post(EventType.logout_action);
            UserApi.clearLoginInfo();
        } else {
            showMessage(apiException.getMessage());
        }
    }

    private void showMessage(String msg) {
        if (target != null) {
            target.showErrorMsg(msg);
        }
    }
}
