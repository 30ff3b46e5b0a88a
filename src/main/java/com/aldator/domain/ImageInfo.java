package com.aldator.domain;

import java.io.Serializable;

/**
 * An image picked or shown in an editor: its url, and id, name and type once known.
 */
public class ImageInfo implements Serializable {
    public long id;
    public String name;
    public String url;
    public int type;
    public boolean isSelected;

    public ImageInfo() {
    }

    public ImageInfo(String url) {
        this.url = url;
    }

    public ImageInfo(long id, String name, String url, int type) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.type = type;
    }
}
