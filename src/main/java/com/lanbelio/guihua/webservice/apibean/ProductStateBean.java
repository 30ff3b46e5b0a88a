/*
 * A product's display status from the server, as st, text and tip strings.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;

public class ProductStateBean implements Serializable {
    public String st;
    public String text;
    public String tip;
}
