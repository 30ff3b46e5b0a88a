/*
 * Fetches the current user's profile from the user API, stores it locally and then shows it.
 * getUser's response is unwrapped to a fastjson JSONObject, written back out as a JSON string and
 * parsed by Gson into a UserBean. That bean is saved with localDataSource.insertOrUpdate and then
 * passed to the view. Server-reported errors and other failures each run the default handling
 * first and then notify the view, so both remoteDataSource and localDataSource must be injected
 * beforehand.
 */
package com.aldator.talicaiclient.presenter.login;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Function;

import javax.inject.Inject;

public class BindPhoneNewPresenter extends BasePresenterImpl<BindPhoneNewContract.View> implements BindPhoneNewContract.Presenter {

    @Inject
    public BindPhoneNewPresenter() {

    }

    @Override
    public void requestBindPhoneVerficode(int smsType, String phone, int type) {

    }

    @Override
    public void requestBindPhoneNetwork(int type, String phone, String pass) {

    }

    @Override
    public void gotoLogin(String token, String email) {

    }

    @Override
    public void getUser(String token, String deviceId) {
        // The request takes no parameters; the user comes from whatever session the user API
        // service already carries.
        addSubscribe(remoteDataSource.getUserApiService().getUserInfo()
                .compose(RxTransformers.<JSONObject>applySchedulersAndUnwrap())
                .map(new Function<JSONObject, UserBean>() {
                    @Override
                    public UserBean apply(JSONObject jsonObject) throws Exception {
                        return toUserBean(jsonObject);
                    }

                    public UserBean toUserBean(JSONObject jsonObject) {
                        // The conversion goes through a string so that Gson, created anew for each
                        // response, can map the JSON keys onto UserBean's fields by its own naming
                        // rules.
                        String s = jsonObject.toJSONString();
                        Gson gson = new Gson();
                        UserBean userBean = gson.fromJson(s, UserBean.class);
                        return userBean;
                    }
                })
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        onUserLoaded(userBean);
                    }


                    public void onUserLoaded(UserBean userBeanResultBean) {
                        // The user is written to the local store before the view receives it.
                        localDataSource.insertOrUpdate(userBeanResultBean);
                        view.setUser(userBeanResultBean);
                    }

                    @Override
                    public void handleApiException(ApiException exception) {
                        // After the default handling, the view gets the ApiException itself, so
                        // the server's error code is kept.
                        super.handleApiException(exception);
                        view.setUserErrorCode(exception);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Other failures give the view only the message text, which can be null
                        // for throwables created without one.
                        super.onError(t);
                        view.setUserError(t.getMessage());
                    }
                }));
    }
}
