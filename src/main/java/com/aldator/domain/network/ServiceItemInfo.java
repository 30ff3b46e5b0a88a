/*
 * A service entry with display text, icon, image and link strings, whose data list lets one
 * ServiceItemInfo also carry a list of further entries of the same type.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class ServiceItemInfo implements Serializable {
    /**
     * Nested entries are serialized with their parent, and their own data lists follow
     * recursively, so the nesting must not loop back on itself.
     */
    private List<ServiceItemInfo> data;
    /**
     * desc, name and title are separate fields; none is filled from another.
     */
    private String desc;
    private String icon;
    private String img;
    private String name;
    private String title;
    private String link;

    public List<ServiceItemInfo> getData() {
        return data;
    }

    public void setData(List<ServiceItemInfo> data) {
        this.data = data;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
