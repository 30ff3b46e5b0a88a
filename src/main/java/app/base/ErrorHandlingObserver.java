package app.base;

import com.aldator.domain.EventType;
import com.aldator.domain.network.StatusCode;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.network.ApiException;

import app.api.UserApi;

import de.greenrobot.event.EventBus;

/**
 * {@link ErrorHandlingSubscriber} under the name the presenters of the app package use: closes the
 * view's loading and refresh indicators, turns every failure into a message on the view, and logs
 * out on an unauthorized reply, through UserApi as the rest of the app package does.
 */
public abstract class ErrorHandlingObserver<T> extends ErrorHandlingSubscriber<T> {

    public ErrorHandlingObserver(BaseView view) {
        super(view);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        onRequestComplete();
    }

    /**
     * Runs after a stream has completed and the indicators are closed.
     */
    public void onRequestComplete() {
    }

    /**
     * An unauthorized code logs the user out without a message; any other shows the server's
     * message.
     */
    @Override
    public void handleApiException(ApiException apiException) {
        if (apiException.getError_code() == StatusCode.UNAUTHORIZED.getValue()) {
            EventBus.getDefault().post(EventType.logout_action);
            UserApi.clearLoginInfo();
        } else {
            super.handleApiException(apiException);
        }
    }
}
