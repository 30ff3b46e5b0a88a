/*
 * Answer of GET sxb/asset: the product's details and its help page link, under data.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;

public class AssetSxbApiBean extends BaseApiBean {
    public AssetSxb data;

    public static class AssetSxb implements Serializable {
        public String help_url;
        public WalletProductBean product;
    }
}
