/*
 * Supports a share screen. The presenter loads share image data for a source id, records a share
 * status and logs share events. The view shows the image data and reacts to a share status.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.domain.network.ShareImgBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface TradeSharedContract {

    interface View extends BaseView {

        void setShareInfo(ShareImgBean.ImgData imgData);
        
        void onShare(int shareStatus);
    }

    interface Presenter extends BasePresenter<View> {

        void loadData(String sourceId);
        
        /**
         * sourceId is an int here but a String in loadData.
         */
        void createTradeStatus(int shareChannel, int sourceType, int sourceId);
        
        void shareEventStatistics(String eventName, String action);
    
    }
}
