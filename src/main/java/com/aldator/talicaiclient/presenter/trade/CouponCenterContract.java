/*
 * Connects a coupon screen with its presenter. The presenter handles the history, own-use and
 * donor clicks and fetches coupons by status and type. The view shows separate own-use and present
 * lists with their counts, opens a coupon's history and refreshes.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface CouponCenterContract {

    interface View extends BaseView{
        void setOwnUseCouponList(List<GHCouponsInfo> couponList);

        void setPresentCouponList(List<GHCouponsInfo> couponList);

        /**
         * Both counts come in one call, own-use first and donated second, so the view updates the
         * two tallies together.
         */
        void setCouponNum(int useCouponNum, int donoredCouponNum);

        void gotoHistory(GHCouponsInfo coupon);

        void refresh();
    }

    interface Presenter extends BasePresenter<View>{
        void clickHistory();

        void clickOwnUse();

        void clickDonor();

        void getCoupons(int status, int type, boolean fromRefresh);
    }

}
