/*
 * Answer of GET banks: the banks a card may be added for, under data.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;
import java.util.List;

public class BanksApiBean extends BaseApiBean {
    public List<BankBean> data;
}
