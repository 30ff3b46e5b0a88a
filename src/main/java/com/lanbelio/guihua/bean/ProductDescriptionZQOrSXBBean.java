package com.lanbelio.guihua.bean;

import java.io.Serializable;
import java.util.Map;
import com.lanbelio.guihua.webservice.apibean.ProductBaseBean;

public class ProductDescriptionZQOrSXBBean implements Serializable {
    public String bugToast;
    public int buyBgRes;
    public String buyStr;
    public String descriptionContent;
    public String descriptionTitle;
    public String leftTitle;
    public String leftTitleContent;
    public String leftTitleContentUnit;
    public int lineColor;
    public Map<String, String> productInfoList;
    public String rightTitle;
    public String rightTitleContent;
    public String rightTitleContentUnit;
    public Object title;
    public int titleColor;

    private ProductBaseBean productBaseBean;

    public ProductBaseBean getProductBaseBean() {
        return productBaseBean;
    }

    public void setProductBaseBean(ProductBaseBean productBaseBean) {
        this.productBaseBean = productBaseBean;
    }
}
