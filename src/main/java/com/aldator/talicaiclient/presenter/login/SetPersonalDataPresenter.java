/*
 * Submits a user settings update to the accounts API and reports the outcome to the view:
 * modifyUserInfo builds a request map, sends it through remoteDataSource, and registers a
 * subscriber via addSubscribe that records an analytics event and calls mudifySuccess or
 * mudifyError. remoteDataSource and view are not declared here and must be set on the inherited
 * BasePresenterImpl before the call.
 */
package com.aldator.talicaiclient.presenter.login;

import android.text.TextUtils;

import app.core.analytics.Analytics;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SetPersonalDataPresenter extends BasePresenterImpl<SetPersonalDataContract.View> implements SetPersonalDataContract.Presenter {
    @Inject
    public SetPersonalDataPresenter() {
    }

    @Override
    public void modifyUserInfo1() {
    }

    @Override
    public void modifyUserInfo(String avatar_key, String name, int gender, String phone, String password, String code, boolean quick) {
        // avatarKey and name are added only when non-null and non-empty, so an empty name leaves
        // the key out rather than sending a blank value; password, code and quick are always
        // added, even when null, e.g. quick=false still sends "quick": false.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(avatar_key)) {
            map.put("avatarKey", avatar_key);
        }
        if (!TextUtils.isEmpty(name)) {
            map.put("name", name);
        }
        map.put("password", password);
        map.put("code", code);
        map.put("quick", quick);
        addSubscribe(this.remoteDataSource.getAccountsApiService()
                .accountsSettings(map)
                .compose(RxTransformers.applyWithDefaultInstance(UserBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(this.view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        handleUserBean(userBean);
                    }

                    public void handleUserBean(UserBean userBean) {
                        Analytics.track("ImproveUserInfo", "success", true);
                        SetPersonalDataPresenter.this.view.mudifySuccess();
                    }

                    // Runs the base handling first, then logs a failed event with the exception
                    // message and tells the view the update failed.
                    @Override
                    public void handleApiException(ApiException exception) {
                        super.handleApiException(exception);
                        Analytics.track("ImproveUserInfo", "success", false, "msg", exception.getMessage());
                        SetPersonalDataPresenter.this.view.mudifyError();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        SetPersonalDataPresenter.this.view.mudifyError();
                    }
                }));
    }
}
