/*
 * Answer of GET bankcards: the user's bank cards as a list, under data.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;
import java.util.List;

public class BanksForUserApiBean extends BaseApiBean {
    public List<BankCardBean> data;
}
