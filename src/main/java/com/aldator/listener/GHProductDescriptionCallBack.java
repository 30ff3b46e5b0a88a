/*
 * Handles the "save assistant" tap on a product detail page by opening the pay-save assistant with
 * a new GHPayNewCallback. That callback gets the product passed to productDescriptionCallBack and
 * the helpUrl stored at construction. The stored bean and URL are returned by the getters.
 */
package com.aldator.listener;

import android.support.v4.app.FragmentActivity;

import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.impl.ProductDescriptionZQOrSXBImpl;
import com.lanbelio.guihua.utils.GHSDKHelper;
import com.lanbelio.guihua.webservice.apibean.ProductBaseBean;
import app.util2.LinkRouter;

/**
 * 产品详情页点击了“存钱助手”后的回调
 */

public class GHProductDescriptionCallBack extends ProductDescriptionZQOrSXBImpl {

    ProductBaseBean productBaseBean;

    private String helpUrl;

    public GHProductDescriptionCallBack(ProductBaseBean productBaseBean, String helpUrl){
        this.productBaseBean = productBaseBean;
        this.helpUrl = helpUrl;
    }

    @Override
    public void productDescriptionCallBack(FragmentActivity context, ProductBaseBean productBaseBean, String descriptionHtml) {
        // Uses the method's productBaseBean parameter, which shadows the field, so the assistant
        // gets the product from this call.
        GHSDKHelper.startPaySaveAssistant(context, new GHPayNewCallback(productBaseBean,helpUrl));
    }

    @Override
    public ProductBaseBean getProductBaseBean() {
        return productBaseBean;
    }

    @Override
    public String getHelpUrl() {
        return helpUrl;
    }

    @Override
    public boolean clickTitleRight(String title, String url) {
        // Opens the link in the activity the screen helper reports as current and returns true to
        // mark the click handled.
        LinkRouter.openUri(url, GHHelper.getScreenHelper().currentActivity());
        return true;
    }


}
