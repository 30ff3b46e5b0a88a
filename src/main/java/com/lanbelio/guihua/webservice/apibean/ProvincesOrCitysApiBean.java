/*
 * Answer of the division requests: the provinces or the prefectures, under data.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;
import java.util.List;

public class ProvincesOrCitysApiBean extends BaseApiBean {
    public List<ProvinceOrCityBean> data;
}
