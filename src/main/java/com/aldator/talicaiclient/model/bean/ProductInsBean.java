/*
 * Holds one insurance product: company, name, icon, image, price, payment duration, tag, case
 * code, a CategoryBean, a page view count and an int status. It can nest further products of the
 * same type in products.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;
import java.util.List;

public class ProductInsBean implements Serializable {
    private String case_code;
    private CategoryBean category;
    private String company;
    private String icon;
    private String image;
    private String name;
    /**
     * page_view and status are ints that start at 0; status is a bare number whose values are not
     * defined in this class.
     */
    private int page_view;
    private String payment_duration;
    /**
     * price and payment_duration are strings, so comparing or summing prices needs parsing by the
     * caller; as text, "100" sorts before "99".
     */
    private String price;
    /**
     * Self-typed list: an entry may group several products, and each of those may group more. It
     * is null until set, so a recursive walk must treat null like an empty list.
     */
    private List<ProductInsBean> products;
    private int status;
    private String tag;

    public String getCase_code() {
        return case_code;
    }

    public void setCase_code(String case_code) {
        this.case_code = case_code;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPage_view() {
        return page_view;
    }

    public void setPage_view(int page_view) {
        this.page_view = page_view;
    }

    public String getPayment_duration() {
        return payment_duration;
    }

    public void setPayment_duration(String payment_duration) {
        this.payment_duration = payment_duration;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<ProductInsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductInsBean> products) {
        this.products = products;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
