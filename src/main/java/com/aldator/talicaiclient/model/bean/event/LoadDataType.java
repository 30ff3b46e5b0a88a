/*
 * Generic load event carrying a refresh flag, an optional payload of type T and an optional tab
 * name.
 */
package com.aldator.talicaiclient.model.bean.event;

import com.aldator.talicaiclient.model.bean.Entity;

public class LoadDataType<T> extends Entity {
    //是否刷新
    public boolean isRefresh = true;
    public T data;
    public String tab; //主页面tab，查询帖子

    /**
     * This is the only constructor that takes no bus event name, so Entity's no-argument
     * constructor runs; data and tab stay null.
     */
    public LoadDataType(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public LoadDataType(String busEvent, boolean isRefresh) {
        super(busEvent);
        this.isRefresh = isRefresh;
    }

    public LoadDataType(String busEvent, boolean isRefresh, T data) {
        super(busEvent);
        this.isRefresh = isRefresh;
        this.data = data;
    }

    /**
     * Only this constructor sets tab, and tab comes before isRefresh in its argument list, unlike
     * the argument order of the other constructors.
     */
    public LoadDataType(String busEvent, String tab, boolean isRefresh, T data) {
        super(busEvent);
        this.isRefresh = isRefresh;
        this.data = data;
        this.tab = tab;
    }
}
