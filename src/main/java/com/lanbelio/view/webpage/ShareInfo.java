package com.lanbelio.view.webpage;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * What a page or a screen offers to share: a link card (title, desc, icon, link), a picture (by
 * url, base64 text or bitmap) or a mini program (appId, path). The platform is the ShareSDK name of
 * the chosen target; target_id is the id of the shared item's owner.
 */
public class ShareInfo implements Serializable {
    private String title;
    private String desc;
    private String icon;
    private String link;
    private String pic;
    private String picBase64;
    /** Not serialized: a bitmap only lives as long as the screen that made it. */
    private transient Bitmap picBitmap;
    private String platform;
    private String target_id;
    private String appId;
    private String path;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPicBase64() {
        return picBase64;
    }

    public void setPicBase64(String picBase64) {
        this.picBase64 = picBase64;
    }

    public Bitmap getPicBitmap() {
        return picBitmap;
    }

    public void setPicBitmap(Bitmap picBitmap) {
        this.picBitmap = picBitmap;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
