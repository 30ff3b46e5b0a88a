/*
 * Holds the sections of one page payload: banner ads, a bid list, promoted and recommended
 * commodities, and a list of tasks. Most sections are lists of a small nested type. The exception
 * is promoted, which holds CommodityInfo objects directly, while Recommended groups further
 * CommodityInfo objects under a catalog. All lists start null and the setters store the list
 * given, so a section that was never set reads as null, not empty.
 */
package com.aldator.talicaiclient.model.bean;

import com.aldator.domain.network.CommodityInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BrilaZoBean implements Serializable {
    /**
     * Declared as ArrayList rather than List, so setBanner_ad accepts only an ArrayList and
     * getBanner_ad returns one.
     */
    private ArrayList<BannerAd> banner_ad;
    private List<Bid> bid_list;
    /**
     * Ungrouped commodities, while recommended groups them by catalog.
     */
    private List<CommodityInfo> promoted;
    private List<Recommended> recommended;
    /**
     * The page's tasks, each with icon, title, description, button text and link.
     */
    private List<Task> tb_regulation;

    public ArrayList<BannerAd> getBanner_ad() {
        return banner_ad;
    }

    public void setBanner_ad(ArrayList<BannerAd> banner_ad) {
        this.banner_ad = banner_ad;
    }

    public List<Bid> getBid_list() {
        return bid_list;
    }

    public void setBid_list(List<Bid> bid_list) {
        this.bid_list = bid_list;
    }

    public List<CommodityInfo> getPromoted() {
        return promoted;
    }

    public void setPromoted(List<CommodityInfo> promoted) {
        this.promoted = promoted;
    }

    public List<Recommended> getRecommended() {
        return recommended;
    }

    public void setRecommended(List<Recommended> recommended) {
        this.recommended = recommended;
    }

    public List<Task> getTb_regulation() {
        return tb_regulation;
    }

    public void setTb_regulation(List<Task> tb_regulation) {
        this.tb_regulation = tb_regulation;
    }

    public static class BannerAd implements Serializable {
        private String icon;
        private String link;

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
    }

    public static class Bid implements Serializable {
        private String name;
        /**
         * Price and start time are kept as text, and nothing here parses them, so any formatting
         * or comparison is left to the reader.
         */
        private String start_price;
        private String start_time;
        /**
         * An int code whose values this class does not check; it defaults to 0 when never set.
         */
        private int status;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStart_price() {
            return start_price;
        }

        public void setStart_price(String start_price) {
            this.start_price = start_price;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class Recommended implements Serializable {
        /**
         * An int here, while Catalogs.id below is a String, so matching a catalog to this id needs
         * a conversion.
         */
        private int catalog_id;
        private String catalog_name;
        /**
         * The commodities of this catalog; the getter returns the stored list itself.
         */
        private List<CommodityInfo> products;

        public int getCatalog_id() {
            return catalog_id;
        }

        public void setCatalog_id(int catalog_id) {
            this.catalog_id = catalog_id;
        }

        public String getCatalog_name() {
            return catalog_name;
        }

        public void setCatalog_name(String catalog_name) {
            this.catalog_name = catalog_name;
        }

        public List<CommodityInfo> getProducts() {
            return products;
        }

        public void setProducts(List<CommodityInfo> products) {
            this.products = products;
        }
    }

    public static class Task implements Serializable {
        /**
         * The button's label text, unlike BankProductBean, where button is an action object.
         */
        private String button;
        private String description;
        private String icon;
        private String link;
        private String title;

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /** A catalog of the exchange mall. */
    public static class Catalogs implements Serializable {
        /**
         * The only field this catalog type keeps; no name or products sit beside it.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
