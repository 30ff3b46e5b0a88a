/*
 * Holds an image URL, a link and a show flag; the fields are public, so code may read or write
 * them directly as well as through the accessors.
 */
package com.aldator.domain.network;

public class ImageEventInfo {
    public String imgUrl;
    public String link;
    public boolean show;

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getLink() {
        return this.link;
    }

    public boolean isShow() {
        return this.show;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
