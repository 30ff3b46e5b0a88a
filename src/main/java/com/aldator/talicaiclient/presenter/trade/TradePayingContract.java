/*
 * Serves a paying screen. The presenter fetches a recommendation by type, verifies and saves a
 * reinvest plan, loads a banner and calls mplan. The view shows default and reinvest choices and
 * an image, opens a result screen or starts auto reinvestment.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.domain.temporary.ReinvestConfigBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.AdvertisingBean;
import com.aldator.talicaiclient.model.bean.ReinvestSaveApiBean;

public interface TradePayingContract {

    interface View extends BaseView{

        void setWayDfault(ReinvestConfigBean data);

        void setWayReinvest(ReinvestConfigBean data);

        void goResultActivity(ReinvestSaveApiBean reinvestSaveApiBean);

        void autoReinvest();

        void setImage(AdvertisingBean body);
    }

    interface Presenter extends BasePresenter<View>{
        void getBuyRecommend(int buyRecommendType);

        /**
         * reinvestVerify and reinvestSave share the (int id, String planAmount) signature used by
         * the reinvest manager presenter.
         */
        void reinvestVerify(int id, String planAmount);

        void reinvestSave(int id, String planAmount);

        void getBannerImage();

        void mplan();
    }

}
