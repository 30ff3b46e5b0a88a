/*
 * Groups a list of FundBean items with a name, a title, an intro and a list of banner strings.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;
import java.util.List;

public class FundSubjectBean implements Serializable {
    /**
     * Only strings are kept, in the order given, and nothing checks what they hold.
     */
    private List<String> banners;
    private String intro;
    /**
     * The list is used as handed to the setter, and its elements are serializable only if FundBean
     * is.
     */
    private List<FundBean> items;
    private String name;
    private String title;

    public List<String> getBanners() {
        return banners;
    }

    public void setBanners(List<String> banners) {
        this.banners = banners;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<FundBean> getItems() {
        return items;
    }

    public void setItems(List<FundBean> items) {
        this.items = items;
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
}
