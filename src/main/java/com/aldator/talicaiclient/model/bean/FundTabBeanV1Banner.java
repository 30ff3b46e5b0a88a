/*
 * Holds one banner entry with an image, an imgUrl and a link, all plain strings. image and imgUrl
 * are separate fields, so setting one leaves the other unchanged.
 */
package com.aldator.talicaiclient.model.bean;

public class FundTabBeanV1Banner extends Entity {

    private String image;
    private String imgUrl;
    private String link;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
