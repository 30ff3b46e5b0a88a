/*
 * An image reference made of a key and a url, whose photos list lets one PhotoInfo wrap several
 * others.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class PhotoInfo implements Serializable {
    private String key;
    private List<PhotoInfo> photos;
    private String url;

    /**
     * Leaves every field null.
     */
    public PhotoInfo() {
    }

    /**
     * Wraps an existing list without copying it; key and url stay null.
     */
    public PhotoInfo(List<PhotoInfo> photos) {
        this.photos = photos;
    }
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<PhotoInfo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoInfo> photos) {
        this.photos = photos;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
