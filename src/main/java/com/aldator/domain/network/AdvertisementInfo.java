/*
 * Carries one advertisement as plain state: a numeric id, a name, a link and a map of image
 * strings. Each value is read and written only through its getter and setter, with no checks.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.Map;

public class AdvertisementInfo implements Serializable {
    private long advertisementId;
    /**
     * The setter stores the caller's map reference, so later edits to that map show through
     * getImg().
     */
    private Map<String, String> img;
    private String link;
    private String name;

    public long getAdvertisementId() {
        return advertisementId;
    }

    public void setAdvertisementId(long advertisementId) {
        this.advertisementId = advertisementId;
    }

    public Map<String, String> getImg() {
        return img;
    }

    public void setImg(Map<String, String> img) {
        this.img = img;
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
