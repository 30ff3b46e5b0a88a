package com.aldator.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Popups to show on start: the reply holds them in popups, each with a banner image and a link.
 */
public class PopupsBean implements Serializable {
    private List<PopupsBean> popups;
    private String name;
    private String banner;
    private String link;

    public List<PopupsBean> getPopups() {
        return popups;
    }

    public void setPopups(List<PopupsBean> popups) {
        this.popups = popups;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
