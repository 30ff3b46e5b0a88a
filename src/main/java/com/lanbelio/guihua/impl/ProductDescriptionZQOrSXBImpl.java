/*
 * Base for product description screens: subclasses must supply the help URL and the product. The
 * description bean defaults to null, the next-step control shows by default, and a title-right
 * click is not handled unless overridden.
 */
package com.lanbelio.guihua.impl;

import android.support.v4.app.FragmentActivity;

import com.lanbelio.guihua.bean.ProductDescriptionZQOrSXBBean;
import com.lanbelio.guihua.webservice.apibean.ProductBaseBean;

public abstract class ProductDescriptionZQOrSXBImpl implements BaseImpl {

    public void productDescriptionCallBack(FragmentActivity activity, ProductBaseBean productBaseBean, String titleText) {

    }

    public abstract String getHelpUrl();

    public abstract ProductBaseBean getProductBaseBean();

    /**
     * 获取产品描述信息
     */
    public ProductDescriptionZQOrSXBBean getProductForDescriptionBean() {
        return null;
    }

    public boolean isShowGoNext() {
        return true;
    }

    public boolean clickTitleRight(String helpUrl, String titleEnglish) {
        return false;
    }

}
