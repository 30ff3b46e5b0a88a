/*
 * Presenter for a portfolio page: follow and unfollow, loading portfolio details, and checking the
 * user's fund account before a purchase. The follow calls and detail loading use the portfolio
 * API, while the account check uses apiClient's fund accounts API. Every stream is registered with
 * addDisposable. The account result runs a fixed chain of checks that sends the view to exactly
 * one next step.
 */
package app.portfolio;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.PortfolioBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

public class PortfolioPresenter extends RxPresenter<PortfolioContract.View> implements PortfolioContract.Presenter {

    @Override
    public void addOptional(long portfolioId) {
        view.showLoading();
        addDisposable(apiManager.getPortfolioApi().attentionPortfolio(portfolioId)
                .compose(RxTransformers.unwrapWithDefault(Object.class))
                .subscribeWith(new ErrorHandlingObserver<Object>(view) {
                    @Override
                    public void onNext(Object o) {
                        // On success the view gets a confirmation through showErrorMsg, and the
                        // button switches to the followed text with its flag set to true.
                        view.showErrorMsg("已成功关注");
                        view.setOptionButtonText("已关注", true);
                    }
                }));
    }

    @Override
    public void deleteOptional(long portfolioId) {
        view.showLoading();
        addDisposable(apiManager.getPortfolioApi().delAttentionPortfolio(portfolioId)
                .compose(RxTransformers.unwrapWithDefault(Object.class))
                .subscribeWith(new ErrorHandlingObserver<Object>(view) {
                    @Override
                    public void onNext(Object o) {
                        // Mirror of addOptional: a cancel message, then the "+关注" label with the
                        // flag false.
                        view.showErrorMsg("已取消关注");
                        view.setOptionButtonText("+关注", false);
                    }
                }));
    }

    @Override
    public void loadPortfolioInfo(long portfolioId) {
        addDisposable(apiManager.getPortfolioApi()
                .getPortfolioInfo(portfolioId)
                .compose(RxTransformers.<PortfolioBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<PortfolioBean>(view) {

                    @Override
                    public void onNext(PortfolioBean portfolioBean) {
                        view.setPortfolioInfo(portfolioBean);
                    }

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
        // This call goes through apiClient rather than apiManager.
        addDisposable(apiClient.getFundAccountsApi().verifyAccount()
                .compose(RxTransformers.<AccountBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<AccountBean>(view) {

                    @Override
                    public void handleApiException(ApiException apiException) {
                        if (apiException.getError_code() == 10010) {
                            ARouter.getInstance()
                                    .build("/path/phone")
                                    .withBoolean("isFromFun", true)
                                    .navigation();
                        }
                    }

                    @Override
                    public void onNext(AccountBean accountBean) {
                        // The checks run in order, and the first unmet one wins. Not authenticated
                        // opens account opening. Authenticated but not assessed shows the
                        // evaluation sheet. Assessed but with details incomplete shows the
                        // information sheet. Only when all three hold does the purchase page open.
                        if (!accountBean.isIsAuthenticated()) {
                            view.gotoOpeningAccountPage(accountBean);
                        } else {
                            if (!accountBean.isIsAssessed()) {
                                view.showJoinEvaluationSheetDialog(accountBean);
                            } else {
                                if (!accountBean.isIsDetailsCompleted()) {
                                    view.showImprovePersonalInformationSheetDialog(accountBean);
                                } else {
                                    view.gotoPurchasePage();
                                }
                            }
                        }
                    }
                }));
    }
}
