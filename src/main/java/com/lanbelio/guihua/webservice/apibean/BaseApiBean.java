/*
 * Common part of the server's answers: the success flag that every answer bean inherits.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;

public class BaseApiBean implements Serializable {
    public boolean success;
}
