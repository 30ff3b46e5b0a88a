/*
 * Pairs a view and a presenter for a catalog-and-commodity listing. The presenter fetches catalog
 * titles, a full list, and pages filtered by catalog either remotely or locally. The view receives
 * BrilaZoBean.Catalogs titles, CommodityInfo lists, an empty-local signal, the current cid, a
 * refreshing cue and an ExchangeInfoNew result dialog.
 */
package com.aldator.talicaiclient.presenter.brilazo;

import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ExchangeInfoNew;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.BrilaZoBean;

import java.util.List;

public interface NewExchangeContract {
    interface View extends BaseView {
        void handleExchangeTitle(List<BrilaZoBean.Catalogs> catalogs);

        void handleExchangeList(List<CommodityInfo> commodityInfo);

        void handleExchangeListByTitle(List<CommodityInfo> commodityInfo);

        void handleLoaclEmpty(int id);

        void showSuccessDialog(ExchangeInfoNew exchangeInfo, CommodityInfo commodityInfo);

        void setCId(String cid);

        void setRefreshing();
    }

    interface Presenter extends BasePresenter<View> {
        void getExchangeTitle();

        void getExchangeList();

        void getExchangeListByTitle(String cId, int refreshType, int pageSize);

        void getOrderInfo();

        /**
         * Unlike the remote variant, the local paged fetch takes no cId, only refreshType and
         * pageSize.
         */
        void getExchangeListByTitleLocal(int refreshType, int pageSize);
    }
}
