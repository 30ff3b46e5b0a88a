/*
 * Serializable agreement entry; name and url are set and read directly.
 */
package com.lanbelio.guihua.bean;

import java.io.Serializable;

public class AgreementBean implements Serializable {
    public String name;
    public String url;
}
