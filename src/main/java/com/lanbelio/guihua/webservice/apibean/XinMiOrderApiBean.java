/*
 * Answer of creating or paying a xinmi order: the order, under data.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;

public class XinMiOrderApiBean extends BaseApiBean {
    public XinMiOrderBean data;
}
