/*
 * Declares the paired view and presenter for one screen, with the presenter typed on BasePresenter
 * of this View. The presenter loads data remotely or locally, toggles a notice per product id,
 * loads integral data and records tracking. The view receives a BrilaZoBean and a PointInfo, and
 * is told whether a notice succeeded or failed.
 */
package com.aldator.talicaiclient.presenter.brilazo;

import com.aldator.domain.network.PointInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.BrilaZoBean;

public interface BrilaZoContract {
    interface View extends BaseView {
        void setBrilaZoInfo(BrilaZoBean brilaZoBean);
        void setPointData(PointInfo data);

        void refreshBrilazo(String ActivityCode);

        void noticeSyccess();

        /**
         * Unlike noticeSyccess, the failure callback carries an int status alongside the message
         * string.
         */
        void noticeFaile(int status,String msg);

    }

    interface Presenter extends BasePresenter<View> {
        void loadBrilaZoInfo();

        /**
         * handleBrilaZoData takes a BrilaZoBean that has already been fetched, either from the
         * remote load or from the local one.
         */
        void handleBrilaZoData(BrilaZoBean data);

        void loadBrilaZoInfoFromLocal();

        void noticeMe(int productId);
        void unNoticeMe(int productId);

        void loadIntegralData();

        void track(String track,String position);
    }
}
