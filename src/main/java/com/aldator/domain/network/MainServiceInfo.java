/*
 * Bean for a service section: an image URL, link and show flag with accessors, plus four grouped
 * blocks of strings held in public fields that have no accessors. Each block's fields are public
 * and start as null.
 */
package com.aldator.domain.network;

public class MainServiceInfo {
    public FemaleExclusive femaleExclusive;
    public String imgUrl;
    public Insurance insurance;
    public String link;
    public Services services;
    public boolean show;
    public WillfulSave willfulSave;

    /**
     * The block classes are inner rather than static nested classes, so each instance holds a
     * reference to an enclosing MainServiceInfo and must be created through one, as outer.new
     * FemaleExclusive().
     */
    public class FemaleExclusive {
        public String activeName;
        public String desc;
        public String title;

        public FemaleExclusive() {
        }
    }

    public class Insurance {
        public String desc;
        public String title;
        public String url;

        public Insurance() {
        }
    }

    public class Services {
        public String haoguihua;
        public String jijindou;
        public String licaiguihua;
        public String smile;
        public String timi;

        public Services() {
        }
    }

    public class WillfulSave {
        public String profit;
        public String title;
        public String url;

        public WillfulSave() {
        }
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getLink() {
        return this.link;
    }

    public boolean isShow() {
        return this.show;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
