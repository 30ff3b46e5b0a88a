/*
 * Backs the main wallet screen. getWalletData loads wallet details for display, and verifyAccount
 * decides where the user goes before buying. The account checks run in a fixed order, the first
 * unmet one picks the page or dialog, and only an account that passes every check reaches the
 * purchase page.
 */
package com.aldator.talicaiclient.presenter.wallet;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.WalletBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import javax.inject.Inject;

public class WalletPresenter extends BasePresenterImpl<WalletContract.View> implements WalletContract.Presenter {

    @Inject
    public WalletPresenter() {

    }


    @Override
    public void getWalletData() {
        addSubscribe(remoteDataSource.getFundApiService().getWalletDetail()
                .compose(RxTransformers.<WalletBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<WalletBean>(view) {
                    @Override
                    public void onNext(WalletBean walletBean) {
                        view.setWalletData(walletBean);
                    }
                }));
    }

    @Override
    public void verifyAccount() {
        view.showLoading();
        // The loading indicator is shown before the account check request starts.
        addSubscribe(remoteDataSource.getFundAccountsApiService().verifyAccount()
                .compose(RxTransformers.<AccountBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<AccountBean>(view) {
                    @Override
                    public void onNext(AccountBean accountBean) {
                        // Order is authentication, then assessment, then personal details. For
                        // example, an authenticated but unassessed account gets the evaluation
                        // dialog even when its details are also incomplete.
                        if (!accountBean.isIsAuthenticated()) {
                            view.gotoOpeningAccountPage(accountBean);
                        } else if (!accountBean.isIsAssessed()) {
                            view.showJoinEvaluationSheetDialog(accountBean);
                        } else if (!accountBean.isIsDetailsCompleted()) {
                            view.showImprovePersonalInformationSheetDialog(accountBean);
                        } else {
                            view.gotoPurchasePage();
                        }
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // Error code 10010 routes to the phone-binding path with isFromFun set. No
                        // other error code leads to navigation in this override.
                        if (e.getError_code() == 10010) {
                            //跳转绑定手机号码
                            ARouter.getInstance().build("/path/phone")
                                    .withBoolean("isFromFun", true).navigation();
                        }
                    }
                }));
    }
}
