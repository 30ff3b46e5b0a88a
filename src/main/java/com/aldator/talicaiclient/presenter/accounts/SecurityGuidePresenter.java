/*
 * Loads the data for a security guide screen. getSecurityCompony fetches one SecurityGuideBean,
 * passes its trader list to the view and keeps its guide link, which getGuideLink later returns.
 * The link is state shared between the asynchronous callback and the getter, so it is null until
 * the first successful response arrives.
 */
package com.aldator.talicaiclient.presenter.accounts;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.SecurityGuideBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import javax.inject.Inject;

/**
 * @Description: 安全指南Presenter
 */
public class SecurityGuidePresenter extends BasePresenterImpl<SecurityGuideContract.View>
        implements SecurityGuideContract.Presenter{
    /**
     * Written only in the response callback; read by getGuideLink.
     */
    private String guideLink;
    @Inject
    public SecurityGuidePresenter(){

    }

    @Override
    public void getSecurityCompony() {
        remoteDataSource.getAccountsApiService()
                .getSecurityCompony()
                .compose(RxTransformers.<SecurityGuideBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<SecurityGuideBean>(view){
                    @Override
                    public void onNext(SecurityGuideBean securityGuideBean) {
                        handleSecurityGuide(securityGuideBean);
                    }

                    private void handleSecurityGuide(SecurityGuideBean securityGuideBean) {
                        view.setListData(securityGuideBean.getTraders());
                        guideLink = securityGuideBean.getGuideLink();
                    }

                    // The body is empty, so an API error makes no view call from this subscriber
                    // and guideLink keeps its previous value.
                    @Override
                    public void handleApiException(ApiException e) {
                    }
                });
    }

    @Override
    public String getGuideLink() {
        return guideLink;
    }
}
