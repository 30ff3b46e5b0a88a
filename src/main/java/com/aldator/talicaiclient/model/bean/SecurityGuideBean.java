/*
 * Serializable holder for a security guide: one guide link and a list of traders. Each trader is a
 * SecurityGuideItem with an icon, name and slogan.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;
import java.util.List;

public class SecurityGuideBean implements Serializable {
    private String guideLink;
    /**
     * The setter stores the caller's list itself, and the list is null until set.
     */
    private List<SecurityGuideItem> traders;

    public String getGuideLink() {
        return guideLink;
    }

    public void setGuideLink(String guideLink) {
        this.guideLink = guideLink;
    }

    public List<SecurityGuideItem> getTraders() {
        return traders;
    }

    public void setTraders(List<SecurityGuideItem> traders) {
        this.traders = traders;
    }

    /**
     * One trader entry; it holds three Strings returned exactly as set.
     */
    public static class SecurityGuideItem implements Serializable {
        private String icon;
        private String name;
        private String slogan;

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

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }
    }
}
