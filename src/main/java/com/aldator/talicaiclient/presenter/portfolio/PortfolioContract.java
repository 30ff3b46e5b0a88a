/*
 * Pairs a view and a presenter for one portfolio's page. The presenter loads it by id, adds or
 * removes it as an optional entry and verifies the account. The view shows the PortfolioBean or a
 * no-portfolio message, sets the option button text and flag, and routes to dialogs or further
 * pages.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.PortfolioBean;

public interface PortfolioContract {
    interface View extends BaseView {
        void setPortfolioInfo(PortfolioBean portfolioBean);

        void showNoPortfolioPage(String msg);

        void setOptionButtonText(String msg, boolean isOptionable);

        /**
         * Three of the routing methods take an AccountBean; gotoPurchasePage takes none.
         */
        void showJoinEvaluationSheetDialog(AccountBean accountBean);

        void gotoPurchasePage();

        void showImprovePersonalInformationSheetDialog(AccountBean accountBean);

        void gotoOpeningAccountPage(AccountBean accountBean);
    }

    interface Presenter extends BasePresenter<View> {
        void loadPortfolioInfo(long portfolioId);

        void addOptional(long portfolioId);

        void deleteOptional(long portfolioId);

        void verifyAccount();
    }
}
