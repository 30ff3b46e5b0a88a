/*
 * Connects a product list with a presenter that loads products for a date, verifies an account for
 * an item, checks or opens a CGB account and tracks events. The view shows products, buys an item,
 * shows an open-account dialog for that item and records whether CGB is opened.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface TradeProductsContract {
    
    interface View extends BaseView{
        
        void setData(NewProductsBean newProductsBean);
        
        void buy(ProductItem productItem);
        
        void showOpenCGBAccountDialog(ProductItem productItem);
        
        void setCGBOpened(boolean isCGBOpened);
    }

    interface Presenter extends BasePresenter<View> {

       void getProductsList(String currentDate);

        void verifyAccount(String mId, ProductItem item, boolean isBuyReinvest);
        
        void openCGBAccount();

        /**
         * checkCGBAccount and showOpenCGBAccountDialog both carry the ProductItem, so the item
         * chosen before the check is still at hand when the dialog appears.
         */
        void checkCGBAccount(ProductItem item);

        void track(String from, String oneProductUserMPlanNew);
    }
}
