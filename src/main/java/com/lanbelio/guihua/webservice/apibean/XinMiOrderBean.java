/*
 * A xinmi order as created or paid, known here only by its uid.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;

public class XinMiOrderBean implements Serializable {
    public String uid;
}
