package com.lanbelio.view.webpage;

import java.io.Serializable;

/**
 * Data a page hands to the native side in one JSON object: what to share and what the top right
 * button shows (image) and does (event, eventInfo).
 */
public class DataInfo implements Serializable {
    public String title;
    public String desc;
    public String icon;
    public String link;
    public String pic;
    public String image;
    public String event;
    public String eventInfo;

    /** The share part of the data. */
    public ShareInfo toShareInfo() {
        ShareInfo info = new ShareInfo();
        info.setTitle(title);
        info.setDesc(desc);
        info.setIcon(icon);
        info.setLink(link);
        info.setPic(pic);
        return info;
    }
}
