/*
 * Holds one product row with name, title, description, icon, link, an Extra text and a LabelBean
 * yield rate, and can nest a list of further NormalProductBean entries. getItemType, from the
 * adapter library's MultiItemEntity, returns the same type field that getType exposes.
 */
package com.aldator.talicaiclient.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class NormalProductBean implements Serializable, MultiItemEntity {
    /**
     * An independent int that is not derived from list.size(), so the two can differ unless the
     * caller keeps them in step.
     */
    private int count;
    private String desc;
    private Extra extra;
    private String icon;
    private String link;
    /**
     * Self-typed list, so entries can form a tree of any depth; a recursive walk must stop on a
     * null or empty list.
     */
    private List<NormalProductBean> list;
    private String name;
    private String title;
    /**
     * Reuses LabelBean, so the yield rate carries a label, a value string and a checked flag
     * rather than a number.
     */
    private LabelBean yield_rate;
    private int type;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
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

    public List<NormalProductBean> getList() {
        return list;
    }

    public void setList(List<NormalProductBean> list) {
        this.list = list;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The product type picks the row layout: 1 fund, 2 and 3 insurance.
     */
    @Override
    public int getItemType() {
        // Calling setType therefore also changes the view type; rows built without setType all
        // share view type 0.
        return type;
    }

    public LabelBean getYield_rate() {
        return yield_rate;
    }

    public void setYield_rate(LabelBean yield_rate) {
        this.yield_rate = yield_rate;
    }

    public static class Extra implements Serializable {
        public String text;
    }
}
