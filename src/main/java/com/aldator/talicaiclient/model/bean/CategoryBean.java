/*
 * Holds one category of a selectable list: name, icon, position index, a select flag and a list of
 * products under it.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryBean implements Serializable {
    private String icon;
    private int index;
    private List<ProductInsBean> moreList;
    private String name;
    /**
     * A plain flag the caller sets and reads; nothing here clears it on other categories, so
     * keeping a single selection is up to the caller.
     */
    private boolean select;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<ProductInsBean> getMoreList() {
        return moreList;
    }

    public void setMoreList(List<ProductInsBean> moreList) {
        this.moreList = moreList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
