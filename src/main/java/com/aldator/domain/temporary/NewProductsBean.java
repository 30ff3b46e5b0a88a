/*
 * Serializable holder for two ProductItem lists, a float yield-rate range, a PromotionBean,
 * several URL strings and flags, plus a data field of its own type that can nest another instance.
 * Each getter returns the stored object itself and each setter replaces it, with no checks or
 * defaults beyond Java's zero and null.
 */
package com.aldator.domain.temporary;

import java.io.Serializable;
import java.util.List;

public class NewProductsBean implements Serializable{
    private String agreement_url;
    /**
     * Self-typed, so an outer instance can carry a second set of values in data; null until set.
     */
    private NewProductsBean data;
    /**
     * Both lists are handed out as the same List objects the setters received, so changes made
     * through a returned list show up in this bean; either list can be null.
     */
    private List<ProductItem> extra_product_list;
    private String help_url;
    private String intro_url;
    /**
     * min_yield_rate and max_yield_rate are independent floats starting at 0.0; nothing here
     * checks that the minimum is not above the maximum.
     */
    private float max_yield_rate;
    private float min_yield_rate;
    private List<ProductItem> product_list;
    private PromotionBean promotion;
    private String rating_level;
    private int rating_type;
    private boolean show_counter;
 
    public String getAgreement_url() {
        return agreement_url;
    }

    public NewProductsBean getData() {
        return data;
    }

    public List<ProductItem> getExtra_product_list() {
        return extra_product_list;
    }

    public String getHelp_url() {
        return help_url;
    }

    public String getIntro_url() {
        return intro_url;
    }

    public float getMax_yield_rate() {
        return max_yield_rate;
    }

    public float getMin_yield_rate() {
        return min_yield_rate;
    }

    public List<ProductItem> getProduct_list() {
        return product_list;
    }

    public PromotionBean getPromotion() {
        return promotion;
    }

    public boolean isShow_counter() {
        return show_counter;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public void setData(NewProductsBean data) {
        this.data = data;
    }

    public void setExtra_product_list(List<ProductItem> extra_product_list) {
        this.extra_product_list = extra_product_list;
    }

    public void setHelp_url(String help_url) {
        this.help_url = help_url;
    }

    public void setIntro_url(String intro_url) {
        this.intro_url = intro_url;
    }

    public void setMax_yield_rate(float max_yield_rate) {
        this.max_yield_rate = max_yield_rate;
    }

    public void setMin_yield_rate(float min_yield_rate) {
        this.min_yield_rate = min_yield_rate;
    }

    public void setProduct_list(List<ProductItem> product_list) {
        this.product_list = product_list;
    }

    public void setPromotion(PromotionBean promotion) {
        this.promotion = promotion;
    }

    public void setShow_counter(boolean show_counter) {
        this.show_counter = show_counter;
    }
}
