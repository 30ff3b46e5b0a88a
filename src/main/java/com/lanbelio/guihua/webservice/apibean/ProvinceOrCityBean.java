/*
 * One province or prefecture from the division lists, by code and name.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;

public class ProvinceOrCityBean implements Serializable {
    public String code;
    public String name;
}
