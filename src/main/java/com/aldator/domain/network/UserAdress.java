/*
 * An address record with a name, mobile, address text, an id and a used flag, whose data list can
 * carry further UserAdress entries.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class UserAdress implements Serializable {
    private boolean is_used;
    private String address;
    /**
     * address_id is a long, and it is 0 when never set.
     */
    private long address_id;
    /**
     * Nested entries are serialized together with this one.
     */
    private List<UserAdress> data;
    private String mobile;
    private String name;

    /**
     * Reads is_used; this is the only getter for that flag, and it pairs with setIs_used at the
     * end of the class.
     */
    public boolean is_used() {
        return is_used;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getAddress_id() {
        return address_id;
    }

    public void setAddress_id(long address_id) {
        this.address_id = address_id;
    }

    public List<UserAdress> getData() {
        return data;
    }

    public void setData(List<UserAdress> data) {
        this.data = data;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIs_used(boolean is_used) {
        this.is_used = is_used;
    }
}
