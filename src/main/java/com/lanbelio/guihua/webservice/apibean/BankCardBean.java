package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;

/**
 * One of the user's bank cards, as the server lists it (GET bankcards).
 */
public class BankCardBean implements Serializable {
    public int amount_limit;
    public BankBean bank;
    public String card_number;
    public String city_id;
    public String city_name;
    public String color;
    public boolean editable;
    public boolean is_default;
    public String mobile_phone;
    public String order_limit;
    public String province_id;
    public String province_name;
    public String uid;
}
