/*
 * Holds a service shortcut (icon, name, link, needLogin) that also implements the adapter
 * library's MultiItemEntity, so a multi-type list adapter reads getItemType to pick each row's
 * layout.
 */
package com.aldator.talicaiclient.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class JumpServiceBean implements Serializable, MultiItemEntity {
    private String icon;
    /**
     * The item type is stored rather than derived; it stays 0 until setItemType runs, so all unset
     * items map to the same view type.
     */
    private int itemType;
    private String link;
    private String name;
    private boolean needLogin;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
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

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }
}
