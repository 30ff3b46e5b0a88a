/*
 * Pairs a fund holdings screen with a presenter that loads net position data by asset type or by
 * product id, checks the account and sends tracking events. The View has two sets of setters: one
 * takes NetPositionBean data and the other takes parts of FundPositionRecordBean (funds, factors,
 * operations). The View also has hooks for a notice, for page layout and for the account-opening
 * page.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.FundPositionRecordBean;
import com.aldator.talicaiclient.model.bean.NetPositionBean;
import com.aldator.talicaiclient.model.bean.NoticeBean;

import java.util.List;

public interface MyFundsContract {

    public interface Presenter extends BasePresenter<View> {
        void loadMyNetPositionInfo(int asset_type);

        void loadMyNetInfoByProductId(String productId);

        /**
         * Takes no arguments and returns nothing, so its outcome can reach the screen only through
         * View callbacks such as setPagePart or gotoOpeningAccountPage.
         */
        void verifyAccount();

        void track(String eventName);
    }

    public interface View extends BaseView {
        void setFundListInfo(List<NetPositionBean.ListBean> listBeans);

        void setNetPositionInfo(NetPositionBean netPosition);

        void setFundListInfoNew(List<FundPositionRecordBean.PositionsFundsBean> fundsBean);

        void setNetPositionInfoNew(List<FundPositionRecordBean.FactorsBean> netPosition);

        void setPagePart(boolean isOpenFundAccount);

        void gotoOpeningAccountPage(AccountBean account);
        /**
         * The custom_plan entry comes as a single bean, apart from the operations list, with
         * top_tip as its own string.
         */
        void setOperationsData(String top_tip,List<FundPositionRecordBean.OpertionsBean> operations,
                               FundPositionRecordBean.OpertionsBean custom_plan);

        void setNotice(NoticeBean notice);
    }

}
