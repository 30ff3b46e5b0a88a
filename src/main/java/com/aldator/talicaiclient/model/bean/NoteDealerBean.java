/*
 * Holds one dealer entry: names (alias, name, cname), header, footer and guide strings, an icon, a
 * screenshot, and a channels list of the same type. One bean can therefore hold sub-entries, and
 * each of those can hold more.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;
import java.util.List;

public class NoteDealerBean implements Serializable {
    private String alias;
    /**
     * Null until set; code walking the nesting must stop on null as well as on an empty list.
     */
    private List<NoteDealerBean> channels;
    /**
     * alias, name and cname are three independent strings; none falls back to another when it is
     * null.
     */
    private String cname;
    private String footer;
    private String guide;
    private String header;
    private String icon;
    private String name;
    private String screen_shot;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public List<NoteDealerBean> getChannels() {
        return channels;
    }

    public void setChannels(List<NoteDealerBean> channels) {
        this.channels = channels;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScreen_shot() {
        return screen_shot;
    }

    public void setScreen_shot(String screen_shot) {
        this.screen_shot = screen_shot;
    }
}
