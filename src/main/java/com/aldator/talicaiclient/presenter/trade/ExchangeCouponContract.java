/*
 * Wires a coupon-code exchange screen. The presenter watches the code EditText, and the view shows
 * an error text, enables or disables its button, and receives the coupons from a successful
 * exchange.
 */
package com.aldator.talicaiclient.presenter.trade;

import android.widget.EditText;

import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface ExchangeCouponContract {

    interface View extends BaseView{

        void exchangeSuccess(List<GHCouponsInfo> couponList);

        void setErrorText(String errorText);

        void setBtnState(boolean state);
    }

    interface Presenter extends BasePresenter<View>{
        /**
         * 兑换码输入框内容改变
         */
        void textChanges(EditText etCode);
    }

}
