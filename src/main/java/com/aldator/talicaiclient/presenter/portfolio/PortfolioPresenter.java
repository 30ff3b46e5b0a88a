/*
 * Drives the portfolio screen: it loads one portfolio, checks the user's fund account before a
 * purchase, and follows or unfollows the portfolio. Each request goes through remoteDataSource, is
 * composed with an RxTransformers helper and is registered with addSubscribe. Results reach the
 * screen only through view callbacks. verifyAccount, deleteOptional and addOptional call
 * view.showLoading before their request, while loadPortfolioInfo does not.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.PortfolioBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.util.RxTransformers;

import javax.inject.Inject;

public class PortfolioPresenter extends BasePresenterImpl<PortfolioContract.View>
        implements PortfolioContract.Presenter {
    
    @Inject
    public PortfolioPresenter() {
    }
    
    @Override
    public void loadPortfolioInfo(long id) {
        addSubscribe(remoteDataSource.getPortfolioApiService().getPortfolioInfo(id)
                .compose(RxTransformers.<PortfolioBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<PortfolioBean>(view) {
                    @Override
                    public void onNext(PortfolioBean typedDatas) {
                        showPortfolioInfo(typedDatas);
                    }
                    
                    void showPortfolioInfo(PortfolioBean data) {
                        view.setPortfolioInfo(data);
                    }
    
                    // Overriding onError without calling super replaces the base error handling
                    // for this request. Any failure, not only a missing portfolio, shows the
                    // no-portfolio page with its fixed message.
                    @Override
                    public void onError(Throwable e) {
                        view.showNoPortfolioPage("小主还没有建立鸡窝喔~");
                        
                    }
                })
        );
    }
    
    @Override
    public void verifyAccount() {
        view.showLoading();
        addSubscribe(remoteDataSource.getFundAccountsApiService().verifyAccount()
                .compose(RxTransformers.<AccountBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<AccountBean>(view) {
                    @Override
                    public void onNext(AccountBean accountBean) {
                        handleAccountStatus(accountBean);
                    }
    
                    // The checks run in a fixed order and the first unmet one decides the outcome.
                    // For example, an authenticated but unassessed account gets the evaluation
                    // dialog even when its details are also incomplete. Only an account that
                    // passes all three checks reaches the purchase page.
                    void handleAccountStatus(AccountBean account) {
                        if (!account.isIsAuthenticated()) {
                            view.gotoOpeningAccountPage(account);
                        } else if (!account.isIsAssessed()) {
                            view.showJoinEvaluationSheetDialog(account);
                        } else if (!account.isIsDetailsCompleted()) {
                            view.showImprovePersonalInformationSheetDialog(account);
                        } else {
                            view.gotoPurchasePage();
                        }
                    }
    
                    @Override
                    public void handleApiException(ApiException err) {
                        // Only error code 10010 is acted on, by routing to /path/phone with
                        // isFromFun set to true. This override does not call super, so any other
                        // code does nothing here.
                        if (err.getError_code() == 10010) {
                            ARouter.getInstance().build("/path/phone").withBoolean("isFromFun", true).navigation();
                        }
                    }
                })
        );
    }

    @Override
    public void deleteOptional(long portfolioId) {
        view.showLoading();
        // The response is composed with applyWithDefaultInstance(Object.class) and its value is
        // ignored. On success the view shows a fixed message through showErrorMsg, and the follow
        // button is reset to its unfollowed text with the flag false.
        addSubscribe(remoteDataSource.getPortfolioApiService().delAttentionPortfolio(portfolioId)
                .compose(RxTransformers.applyWithDefaultInstance(Object.class))
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                    @Override
                    public void onNext(Object object) {
                        view.showErrorMsg("已取消关注");
                        view.setOptionButtonText("+关注",false);
                    }
                })
        );
    }

    @Override
    public void addOptional(long portfolioId) {
        view.showLoading();
        // Mirrors deleteOptional: success shows a confirmation message through showErrorMsg and
        // sets the button to its followed text with the flag true.
        addSubscribe(remoteDataSource.getPortfolioApiService().attentionPortfolio(portfolioId)
                .compose(RxTransformers.applyWithDefaultInstance(Object.class))
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                    @Override
                    public void onNext(Object object) {
                        view.showErrorMsg("已成功关注");
                        view.setOptionButtonText("已关注",true);
                    }
                })
        );
    }
}
