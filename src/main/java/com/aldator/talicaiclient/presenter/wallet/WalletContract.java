/*
 * The presenter has getWalletData and verifyAccount, both without arguments. The view takes a
 * WalletBean, plus two sheet-dialog callbacks and gotoOpeningAccountPage that take an AccountBean,
 * while gotoPurchasePage takes none.
 */
package com.aldator.talicaiclient.presenter.wallet;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.WalletBean;

public interface WalletContract {
    interface View extends BaseView {
        void setWalletData(WalletBean fundBean);
        void showImprovePersonalInformationSheetDialog(AccountBean accountBean);

        void showJoinEvaluationSheetDialog(AccountBean accountBean);

        void gotoPurchasePage();

        void gotoOpeningAccountPage(AccountBean accountBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getWalletData();

        void verifyAccount();
    }
}
