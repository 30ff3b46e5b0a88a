/*
 * A bank, by name and uid, as listed by GET banks and inside each bank card.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;

public class BankBean implements Serializable {
    public String name;
    public String uid;
}
