/*
 * Answer of GET orders/{uid}/contract: the contract as one string, under data.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;

public class HtmlBeanApiBean extends BaseApiBean {
    public Html data;

    public static class Html implements Serializable {
        public String contract;
    }
}
