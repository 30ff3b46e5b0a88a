/*
 * Fetches the logged-in user's asset summary from the trade API and passes it to the view, with
 * true as the second setUserAssets argument.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.domain.network.AssetsInfo;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.util.RxTransformers;

import javax.inject.Inject;

public class PersonalAssetsPresenter extends BasePresenterImpl<PersonalAssetsContract.View> implements PersonalAssetsContract.Presenter{
    @Inject
    public PersonalAssetsPresenter() {
    }

    @Override
    public void loadAssetsInfo() {
        // Without a login no request is made and the view gets no call at all.
        if(!TLCApp.isLogin()){
            return;
        }
        // Errors go to ErrorHandlingSubscriber with the view, and only a successful reply reaches
        // onNext.
        addSubscribe(remoteDataSource.getTradeApiService().getMineAssetsInfo()
                .compose(RxTransformers.<AssetsInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<AssetsInfo>(mView){
                    @Override
                    public void onNext(AssetsInfo assetsInfo) {
                        PersonalAssetsPresenter.this.mView.setUserAssets(assetsInfo,true);
                    }
                })
        );
    }
}
