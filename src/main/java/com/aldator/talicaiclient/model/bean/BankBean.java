/*
 * Holds a bank's name, uid and logo reference. The logo sits in a nested IconUrl object that is
 * Serializable too, so the whole bean serializes together.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class BankBean implements Serializable {
    private IconUrl icon_url;
    private String name;
    private long uid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public IconUrl getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(IconUrl icon_url) {
        this.icon_url = icon_url;
    }

    /** The bank's logo at the screen densities the server serves. */
    public static class IconUrl implements Serializable {
        /**
         * Only the hdpi entry exists here, and it stays null until setHdpi runs.
         */
        private String hdpi;

        public String getHdpi() {
            return hdpi;
        }

        public void setHdpi(String hdpi) {
            this.hdpi = hdpi;
        }
    }
}
