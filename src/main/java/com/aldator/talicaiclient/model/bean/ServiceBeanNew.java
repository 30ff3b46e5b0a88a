/*
 * Serializable model of a service page, made of several sections. These are annuity products,
 * assets, two finance product blocks, banners, a service list, plan data and topics. Top-level
 * fields are private behind getters and setters. Among the nested holders, AnnuityProducts,
 * AssetsBean, FinanceProducts and Products use public fields with no accessors, while
 * InsuranceListBean and ServiceListBean use private fields with accessors.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;
import java.util.List;
import com.aldator.domain.network.BannerInfo;

public class ServiceBeanNew implements Serializable {
    private AnnuityProducts annuity_products;
    private AssetsBean assets;
    /**
     * bank_products and sy_products share the FinanceProducts type, so one layout can draw either
     * block.
     */
    private FinanceProducts bank_products;
    private List<BannerInfo> banners;
    private List<ServiceListBean> services;
    /**
     * splans is a PlanDataBean.
     */
    private PlanDataBean splans;
    private FinanceProducts sy_products;
    /**
     * Each section field is null until set, so readers must check before use.
     */
    private List<TopicBean> topics;

    public AnnuityProducts getAnnuity_products() {
        return annuity_products;
    }

    public void setAnnuity_products(AnnuityProducts annuity_products) {
        this.annuity_products = annuity_products;
    }

    public AssetsBean getAssets() {
        return assets;
    }

    public void setAssets(AssetsBean assets) {
        this.assets = assets;
    }

    public FinanceProducts getBank_products() {
        return bank_products;
    }

    public void setBank_products(FinanceProducts bank_products) {
        this.bank_products = bank_products;
    }

    public List<BannerInfo> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
    }

    public List<ServiceListBean> getServices() {
        return services;
    }

    public void setServices(List<ServiceListBean> services) {
        this.services = services;
    }

    public PlanDataBean getSplans() {
        return splans;
    }

    public void setSplans(PlanDataBean splans) {
        this.splans = splans;
    }

    public FinanceProducts getSy_products() {
        return sy_products;
    }

    public void setSy_products(FinanceProducts sy_products) {
        this.sy_products = sy_products;
    }

    public List<TopicBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }

    /**
     * The button is an ItemBean and the list holds InsuranceListBean rows; all four fields are
     * public and null until assigned.
     */
    public static class AnnuityProducts implements Serializable {
        public ItemBean button;
        public String desc;
        public List<InsuranceListBean> list;
        public String title;
    }

    /**
     * AssetsBean nests a list of itself, so an asset entry can carry child entries; amount and
     * profits are kept as text.
     */
    public static class AssetsBean implements Serializable {
        public String amount;
        public String link;
        public List<AssetsBean> list;
        public String profits;
        public String title;
    }

    /**
     * Section header with a button, description, title and a list of Products.
     */
    public static class FinanceProducts implements Serializable {
        public ItemBean button;
        public String desc;
        public List<FinanceProducts.Products> list;
        public String title;

        /**
         * Every field is a String, including yield_rate, so rates arrive as display text and must
         * be parsed before any arithmetic.
         */
        public static class Products implements Serializable {
            public String link;
            public String prod_desc;
            public String tag;
            public String yield_desc;
            public String yield_rate;
        }
    }

    /**
     * Insurance row with amount, unit and yield text, all Strings.
     */
    public static class InsuranceListBean implements Serializable {
        private String amount;
        private String link;
        private String prod_desc;
        private String tag;
        private String unit;
        private String yield_desc;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getProd_desc() {
            return prod_desc;
        }

        public void setProd_desc(String prod_desc) {
            this.prod_desc = prod_desc;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getYield_desc() {
            return yield_desc;
        }

        public void setYield_desc(String yield_desc) {
            this.yield_desc = yield_desc;
        }
    }

    /**
     * Service entry made of an icon, a link and a title.
     */
    public static class ServiceListBean implements Serializable {
        private String icon;
        private String link;
        private String title;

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
}
