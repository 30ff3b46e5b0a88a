/*
 * Answer of GET savings/orders: one offset/count page of saving orders, under data.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;
import java.util.List;

public class SavingOrdersApiBean extends BaseApiBean {
    public List<SavingOrderBean> data;
}
