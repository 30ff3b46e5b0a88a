/*
 * Describes a promotion tied to a product: start and stop times, slogan text, several page links
 * and the promoted product, each behind a plain getter and setter. It is Serializable and links to
 * ProductItem, whose own promotion field can point back here, so serializing either object also
 * writes the other.
 */
package com.aldator.domain.temporary;

import java.io.Serializable;

public class PromotionBean implements Serializable {
    /**
     * start_time pairs with stop_time, and nothing in this class checks that it comes first.
     */
    private long start_time;
    //停止时间戳
    private long stop_time;
    //标语
    private String slogan;
    //简介
    private String intro_url;
    //玩法说明
    private String guide;
    //帮助页
    private String help_url;
    //协议页
    private String agreement_url;
    //产品信息
    private ProductItem product;


    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getStop_time() {
        return stop_time;
    }

    public void setStop_time(long stop_time) {
        this.stop_time = stop_time;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getIntro_url() {
        return intro_url;
    }

    public void setIntro_url(String intro_url) {
        this.intro_url = intro_url;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public String getHelp_url() {
        return help_url;
    }

    public void setHelp_url(String help_url) {
        this.help_url = help_url;
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    /**
     * Returns the linked ProductItem reference as set; null when none was given.
     */
    public ProductItem getProduct() {
        return product;
    }

    public void setProduct(ProductItem product) {
        this.product = product;
    }

}
