/*
 * Declares the view and presenter pair for a trade result. The presenter builds page data from a
 * record bean, from defaults or from a load by order id and product type, and it exposes the
 * trading record. The view receives page data, a dividend title and a recall state, and it reports
 * the trade type and whether the trade is a wallet trade.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.FundRecordBean;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;

public interface FundTradeResultContract {
    interface View extends BaseView {
        /**
         * Uses the nested PageData type of FundTradeResultPresenter without an import, which works
         * because that class is in the same package.
         */
        void setPageData(FundTradeResultPresenter.PageData pageData);

        int getTradeType();

        void setDividenTitle(String type);

        void setRecallOrder();

        boolean isWallet();
    }

    interface Presenter extends BasePresenter<View> {
        void initPageFormData(FundRecordBean record);

        void initTradePageData(TradingRecordBean record);

        void setDefaultData(String caipiao_order_id, String user_id);

        void getPageData(String caipiao_order_id, int product_type);

        void getPortfolioBuyInfo(String result_order_id, int productType);

        /**
         * Returns the TradingRecordBean that the presenter holds.
         */
        TradingRecordBean getTradingRecord();
    }
}
