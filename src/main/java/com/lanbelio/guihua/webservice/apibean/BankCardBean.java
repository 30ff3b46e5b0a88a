package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;

public class BankCardBean implements Serializable {
    public boolean is_default;
}
