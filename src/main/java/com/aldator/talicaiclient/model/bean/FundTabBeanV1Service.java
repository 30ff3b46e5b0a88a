/*
 * Holds one service entry of three strings, icon, link and name, with plain getters and setters.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class FundTabBeanV1Service implements Serializable {
    private String icon;
    private String link;
    private String name;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
