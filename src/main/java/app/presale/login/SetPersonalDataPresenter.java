/*
 * Presenter that saves profile settings. modifyUserInfo builds the settings map, shows a progress
 * dialog, sends the map through the login API's accountsSettings call, and reports the outcome to
 * the view and to an ImproveUserInfo analytics event. The dialog opened before the request is
 * dismissed in both the API-error and the success handler.
 */
package app.presale.login;

import android.text.TextUtils;

import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.login.SetPersonalDataContract;
import com.aldator.utils.PromptManager;


import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import app.core.analytics.Analytics;

public class SetPersonalDataPresenter extends RxPresenter<SetPersonalDataContract.View> implements SetPersonalDataContract.Presenter {
    @Override
    public void modifyUserInfo1() {
    }

    @Override
    public void modifyUserInfo(final String avatarKey, final String name, final int emotion,
                               final String birthday, String password, String code, boolean quick) {
        // avatarKey and name are sent only when non-empty, while password and code are always put,
        // even when null. emotion and birthday are accepted but not placed in the map.
        Map<String, Object> params = new HashMap<>();

        if (!TextUtils.isEmpty(avatarKey))
            params.put("avatarKey", avatarKey);
        if (!TextUtils.isEmpty(name))
            params.put("name", name);
        params.put("password", password);
        params.put("code", code);
        //code为空时quick为false
        params.put("quick", TextUtils.isEmpty(code) ? false : quick);

        // The view must be attached at this point, because the dialog is opened on its activity.
        PromptManager.showProgressDialog(view.getHoldActivity(), "正在保存...");
        Disposable disposable = apiClient.getLoginApi().accountsSettings(removeNullValues(params))
                .compose(RxTransformers.<UserBean>unwrapWithDefault(UserBean.class))
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void handleApiException(ApiException e) {
                        // The dialog is closed first, then the base error handling and analytics
                        // run, and the view hears last.
                        PromptManager.dismissProgressDialog();
                        super.handleApiException(e);
                        Analytics.track("ImproveUserInfo", "success", false, "msg", e.getMessage());
                        view.mudifyError();
                    }

                    @Override
                    public void onNext(UserBean bean) {
                        // On success the dialog is closed and an ImproveUserInfo event with
                        // success true is recorded before the view is told.
                        PromptManager.dismissProgressDialog();
                        Analytics.track("ImproveUserInfo", "success", true);
                        view.mudifySuccess();
                    }
                });
        addDisposable(disposable);
    }
}
