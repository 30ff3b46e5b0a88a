/*
 * Answer of GET products/value_date: the actual due date, as the server's string.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;

public class ValueDateApiBean extends BaseApiBean {
    public ValueDate data;

    public static class ValueDate implements Serializable {
        public String actual_due_date;
    }
}
