/*
 * Presenter for the wallet entry screen: it loads wallet details and, before a purchase, checks
 * the user's fund account. verifyAccount then sends the view to the first step that is still
 * missing: opening an account, the assessment dialog, the personal details dialog, or, when all
 * are done, the purchase page.
 */
package presenter.wallet;

import com.alibaba.android.arouter.launcher.ARouter;
import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.WalletBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.wallet.WalletContract;
import app.util.RxTransformers;

public class WalletPresenter extends RxPresenter<WalletContract.View> implements WalletContract.Presenter {
    
    @Override
    public void getWalletData() {
        
        addDisposable(apiManager.getWalletApi().getWalletDetail().compose(RxTransformers.<WalletBean>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<WalletBean>(view) {
            @Override
            public void onNext(WalletBean walletBean) {
                view.setWalletData(walletBean);
            }
        }));
    }
    
    @Override
    public void verifyAccount() {
        view.showLoading();
        addDisposable(apiClient.getFundAccountsApi().verifyAccount().compose(RxTransformers.<AccountBean>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<AccountBean>(view) {
            
            // Error code 10010 opens the "/path/phone" route with isFromFun set to true. This
            // override does not call the parent's handler.
            @Override
            public void handleApiException(ApiException e) {
                if (e.getError_code() == 10010) {
                    ARouter.getInstance().build("/path/phone").withBoolean("isFromFun", true)
                            .navigation();
                }
            }
            
            // The checks run in a fixed order, so only the first unmet step is shown, e.g. an
            // authenticated but unassessed account gets the assessment dialog even if its details
            // are also incomplete.
            @Override
            public void onNext(AccountBean accountBean) {
                if (!accountBean.isIsAuthenticated()) {
                    //未开户
                    view.gotoOpeningAccountPage(accountBean);
                } else if (!accountBean.isIsAssessed()) {
                    //未评测
                    view.showJoinEvaluationSheetDialog(accountBean);
                } else if (!accountBean.isIsDetailsCompleted()) {
                    //未完善个人信息
                    view.showImprovePersonalInformationSheetDialog(accountBean);
                } else {
                    //去购买
                    view.gotoPurchasePage();
                }
            }
        }));
    }
    
}
