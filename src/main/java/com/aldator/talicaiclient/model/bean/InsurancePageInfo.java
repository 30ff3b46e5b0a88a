/*
 * Collects what an insurance page shows into one object: an announcement and a secretary banner,
 * several menu and service lists, product listings, an assessment block, the qas list and grouped
 * recommended topics, plus an orders link. Three inner classes model the assessment, topic-group
 * and qas elements. Every field is stored and returned as given, with no copying or defaults, so
 * each list stays null until set.
 */
package com.aldator.talicaiclient.model.bean;

import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.TopicInfo;

import java.util.List;

public class InsurancePageInfo extends Entity {

    private BannerInfo announcement;
    /**
     * banners, ins_services and serviceList share the JumpMenuBean element type, while
     * insServiceList uses BannerInfo and services uses JumpServiceBean; nothing here converts
     * between them.
     */
    private List<JumpMenuBean> banners;
    private List<BannerInfo> insServiceList;
    private List<JumpMenuBean> ins_services;
    private String ordersLink;
    private ProductAssessment productAssessments;
    private List<ProductInsBean> products;
    private List<QAS> qas;
    private BannerInfo secretary;
    private List<JumpMenuBean> serviceList;
    private List<JumpServiceBean> services;
    /**
     * A plain flag kept apart from topics; nothing in this class ties it to whether topics is
     * empty.
     */
    private boolean show_topics;
    private List<RecomTopic> topics;

    /**
     * A non-static inner class, so creating one outside this class needs an enclosing instance, as
     * in page.new ProductAssessment(). Its fields are public and also exposed through accessors,
     * so both routes reach the same values.
     */
    public class ProductAssessment {
        public List<JumpMenuBean> list;
        public String lookMore;

        public List<JumpMenuBean> getList() {
            return this.list;
        }

        public String getLookMore() {
            return this.lookMore;
        }

        public void setList(List<JumpMenuBean> list) {
            this.list = list;
        }

        public void setLookMore(String lookMore) {
            this.lookMore = lookMore;
        }
    }

    /**
     * A labelled group of topics with a selection flag. The flag is only stored and is never
     * checked against other groups.
     */
    public class RecomTopic {
        private String label;
        private List<TopicInfo> topics;
        private boolean isSelect;

        public String getLabel() {
            return this.label;
        }

        public List<TopicInfo> getTopics() {
            return this.topics;
        }

        public boolean isSelect() {
            return this.isSelect;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public void setTopics(List<TopicInfo> topics) {
            this.topics = topics;
        }
    }

    /**
     * Two public string fields, a and q, each with a getter and setter. Like the other inner
     * classes, creating one needs an enclosing InsurancePageInfo.
     */
    public class QAS {
        public String a;
        public String q;

        public String getA() {
            return this.a;
        }

        public String getQ() {
            return this.q;
        }

        public void setA(String a) {
            this.a = a;
        }

        public void setQ(String q) {
            this.q = q;
        }
    }

    public BannerInfo getAnnouncement() {
        return this.announcement;
    }

    public List<JumpMenuBean> getBanners() {
        return this.banners;
    }

    public List<BannerInfo> getInsServiceList() {
        return this.insServiceList;
    }

    public List<JumpMenuBean> getIns_services() {
        return this.ins_services;
    }

    public String getOrdersLink() {
        return this.ordersLink;
    }

    public ProductAssessment getProductAssessments() {
        return this.productAssessments;
    }

    public List<ProductInsBean> getProducts() {
        return this.products;
    }

    public List<QAS> getQas() {
        return this.qas;
    }

    public BannerInfo getSecretary() {
        return this.secretary;
    }

    public List<JumpMenuBean> getServiceList() {
        return this.serviceList;
    }

    public List<JumpServiceBean> getServices() {
        return this.services;
    }

    public List<RecomTopic> getTopics() {
        return this.topics;
    }

    public boolean isShow_topics() {
        return this.show_topics;
    }

    public void setAnnouncement(BannerInfo bannerInfo) {
        this.announcement = bannerInfo;
    }

    public void setBanners(List<JumpMenuBean> banners) {
        this.banners = banners;
    }

    public void setInsServiceList(List<BannerInfo> insServiceList) {
        this.insServiceList = insServiceList;
    }

    public void setIns_services(List<JumpMenuBean> ins_services) {
        this.ins_services = ins_services;
    }

    public void setOrdersLink(String ordersLink) {
        this.ordersLink = ordersLink;
    }

    public void setProductAssessments(ProductAssessment productAssessment) {
        this.productAssessments = productAssessment;
    }

    public void setProducts(List<ProductInsBean> products) {
        this.products = products;
    }

    public void setQas(List<QAS> qas) {
        this.qas = qas;
    }

    public void setSecretary(BannerInfo bannerInfo) {
        this.secretary = bannerInfo;
    }

    public void setServiceList(List<JumpMenuBean> serviceList) {
        this.serviceList = serviceList;
    }

    public void setServices(List<JumpServiceBean> services) {
        this.services = services;
    }

    public void setShow_topics(boolean show_topics) {
        this.show_topics = show_topics;
    }

    public void setTopics(List<RecomTopic> topics) {
        this.topics = topics;
    }
}
