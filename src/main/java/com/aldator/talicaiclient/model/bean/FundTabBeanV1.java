/*
 * Groups the content of one fund tab: a MillionPlan, lists of assets, banners, services and
 * ad_jump entries, and a selected-combinations block. Each member is a plain field with accessors,
 * and nothing is computed or given a default, so any list may be null.
 */
package com.aldator.talicaiclient.model.bean;

import java.util.List;

public class FundTabBeanV1 extends Entity {

    private MillionPlan million_plan;
    private List<FundTabBeanV1Asset> assets;
    private List<FundTabBeanV1Banner> banners;
    private FundTabBeanV1SelectedCombs selected_combs;
    private List<FundTabBeanV1Service> services;
    /**
     * Has the same element type as banners but is a separate list, so changes to one never touch
     * the other.
     */
    private List<FundTabBeanV1Banner> ad_jump;


    public List<FundTabBeanV1Banner> getAd_jump() {
        return ad_jump;
    }

    public void setAd_jump(List<FundTabBeanV1Banner> ad_jump) {
        this.ad_jump = ad_jump;
    }

    public List<FundTabBeanV1Asset> getAssets() {
        return assets;
    }

    public void setAssets(List<FundTabBeanV1Asset> assets) {
        this.assets = assets;
    }

    public List<FundTabBeanV1Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<FundTabBeanV1Banner> banners) {
        this.banners = banners;
    }

    /**
     * Two getter and setter pairs, one camelCase and one snake_case, share the million_plan field,
     * so a value set through either name is returned by both. selected_combs has the same pairing.
     */
    public MillionPlan getMillionPlan() {
        return million_plan;
    }

    public void setMillionPlan(MillionPlan million_plan) {
        this.million_plan = million_plan;
    }

    public MillionPlan getMillion_plan() {
        return million_plan;
    }

    public void setMillion_plan(MillionPlan million_plan) {
        this.million_plan = million_plan;
    }

    public FundTabBeanV1SelectedCombs getSelectedCombs() {
        return selected_combs;
    }

    public void setSelectedCombs(FundTabBeanV1SelectedCombs selected_combs) {
        this.selected_combs = selected_combs;
    }

    public FundTabBeanV1SelectedCombs getSelected_combs() {
        return selected_combs;
    }

    public void setSelected_combs(FundTabBeanV1SelectedCombs selected_combs) {
        this.selected_combs = selected_combs;
    }

    public List<FundTabBeanV1Service> getServices() {
        return services;
    }

    public void setServices(List<FundTabBeanV1Service> services) {
        this.services = services;
    }
}
