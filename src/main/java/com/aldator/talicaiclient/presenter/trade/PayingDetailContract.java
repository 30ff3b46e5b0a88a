/*
 * Declares the payment-detail contract. The presenter loads detail data and quotas for a product,
 * calculates expected earnings, fetches a gf code, tracks events and checks or opens a CGB
 * account. The view is told the balance, bank, card and card list, coupons, bank limit, risk data
 * and order information, and is asked to process or automate payment. Some concerns are split
 * across calls, such as setCouponNum and setCouponList, so a count and its list arrive separately.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.BankCardBean;
import com.aldator.talicaiclient.model.bean.PayPageBean;
import com.aldator.talicaiclient.model.bean.ProductRiskBean;

import java.util.List;

public interface PayingDetailContract {

    interface View extends BaseView {

        void setBalance(PayPageBean.Balance balance);

        void setBank(String bank);

        void setCouponNum(int couponNum);

        void setCouponList(List<GHCouponsInfo> ghCouponsInfos);

        void setExpectedEarnings(String expectedEarnings);

        void isShowBankDefault(boolean isShow);

        void setCard(BankCardBean card);

        void setCardList(List<BankCardBean> data);

        void processPay();

        void setBankLimit(String msgTip);

        void automatePay();

        void setRiskBean(ProductRiskBean detailBean);

        void setGfCode(OrderBean orderBean);

        void setTradeCGBInfo(OrderBean orderBean);

        void gotoCGBAuthorize();
        void showOpenCGBAccountDialog();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * getDetailData and getProductQuota each take their own isFromMindPlan flag, so every
         * request carries the flag as an argument rather than from presenter state.
         */
        void getDetailData(String productId, String productName, boolean isFromMindPlan);

        void getProductQuota(String bankCode, String productId, boolean isFromMindPlan);

        /**
         * The rate arrives as a double while the buy amount arrives as text. The view's
         * setExpectedEarnings also takes a String.
         */
        void calcEarnings(ProductItem mProductItem, double actualExpAnnualRate, String confirmBuyAmount);

        void requestIsOver();

        void getGFCode(String plaId, String type, String productId, String planData, String source);

        /**
         * track bundles the entry source, product, selected card, coupon and coupon type into one
         * call.
         */
        void track(String from,ProductItem mProductItem,BankCardBean mBankCardBean,GHCouponsInfo mGhCouponsInfo, String couponType);

        void checkCGBAccount();

        void openCGBAccount();
    }
}
