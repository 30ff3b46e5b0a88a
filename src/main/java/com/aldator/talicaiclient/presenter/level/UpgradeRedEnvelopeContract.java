/*
 * Pairs a red envelope coupon screen with a presenter that animates a widget and claims a coupon
 * by goods id, payment amount and coupon id. The View gets a single WelfareBean.CouponsBean.
 */
package com.aldator.talicaiclient.presenter.level;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.WelfareBean;

public interface UpgradeRedEnvelopeContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * The name is fully qualified because the nested View interface below hides the simple
         * name View inside this contract.
         */
        void  startAnimal(android.view.View view);

        void getWelfareCoupon(int goodsId, float paymentMoney, String couponId);
    }

    interface View extends BaseView {

        void setCouponInfo(WelfareBean.CouponsBean coupons);

    }
}
