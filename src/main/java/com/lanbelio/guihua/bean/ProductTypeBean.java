/*
 * Product traits: buy time limits, redeemability and partner, set directly.
 */
package com.lanbelio.guihua.bean;

import java.io.Serializable;

public class ProductTypeBean implements Serializable {
    public BuyTimeLimit buyTimeLimit;
    public boolean is_able_redeemed;
    public String partner;
}
