/*
 * Answer of creating or updating a bank card: the card as saved, under data.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;

public class BankForCreateApiBean extends BaseApiBean {
    public BankCardBean data;
}
