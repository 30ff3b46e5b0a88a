/*
 * Holds one city as a code and a display name, both text and both null until set.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class CityBean implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
