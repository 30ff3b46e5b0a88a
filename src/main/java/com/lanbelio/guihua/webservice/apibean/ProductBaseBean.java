/*
 * Common supertype of the product beans; it adds no fields of its own.
 */
package com.lanbelio.guihua.webservice.apibean;

import java.io.Serializable;

public class ProductBaseBean implements Serializable {
}
