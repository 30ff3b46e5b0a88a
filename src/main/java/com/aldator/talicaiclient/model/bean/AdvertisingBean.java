/*
 * Holds one advertisement as an image and the link it points to; both stay null until their
 * setters run.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class AdvertisingBean implements Serializable {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
