package com.aldator.talicaiclient.presenter.accounts;

import com.lanbelio.collection.CollectionUtils;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.Map;

import javax.inject.Inject;

/**
 * @Description: 手机号解绑 Presenter
 */
public class UnbundlePhonePresenter extends BasePresenterImpl<UnbundlePhoneContract.View>
        implements UnbundlePhoneContract.Presenter {

    @Inject
    public UnbundlePhonePresenter() {

    }

    @Override
    public void unbundlePhoneNumber(int type, String mobile) {
        // type and mobile are sent exactly as given. Unlike the binding flow, this method does no
        // empty or length check before the request.
        Map<String, Object> params = CollectionUtils.newHashMap("type", type, "mobile", mobile);
        addSubscribe(
                remoteDataSource.getAccountsApiService()
                        .unbundlePhone(params)
                        .compose(RxTransformers.<UserBean>applySchedulersAndUnwrapResponse())
                        .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                            @Override
                            public void onNext(UserBean userBean) {
                                handleUserBean(userBean);
                            }

                            private void handleUserBean(UserBean userBean) {
                            }

                            @Override
                            public void handleApiException(ApiException e) {
                                super.handleApiException(e);
                            }
                        })
        );

    }
}
