/*
 * Drives a trade record screen. The presenter loads trade info by type and status, and loads
 * products for a source id. The view updates a progress view, fills records with flags for list
 * visibility and first load, and sets the buy button from product data, loading state, error text
 * and type.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.domain.network.GHTradeRecordInfo;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface Trade52RecordsContract {

    interface View extends BaseView{

        void changeProcressViewState(GHTradeRecordInfo tradeInfo);

        void setRecordData(GHTradeRecordInfo tradeInfo, boolean showListView, boolean firstLoad);

        void setBuyButtonState(NewProductsBean itemsList, boolean isEscalationClickLoading, String errorDesc, String type);
    }

    interface Presenter extends BasePresenter<View>{
        void loadTradeInfos(boolean showLoading, String type, int statusType);

        void loadProductsList(String sourceId);
    }
}
