/*
 * Answer of creating or paying an sxb order: the order, under data.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;

public class SxbOrderApiBean extends BaseApiBean {
    public SxbOrderBean data;
}
