/*
 * Stores reinvestment settings for one product configuration as a Realm model: selection and
 * can_set flags, title, button and description text, the product config id, and a linked
 * ReinvestInfo. Every public getter and setter forwards to a matching realmGet$ or realmSet$
 * method. On a plain object these touch the Java fields, while a Realm-managed proxy subclass
 * overrides them to read and write the stored row.
 */
package com.aldator.domain.temporary;

import io.realm.com_aldator_domain_temporary_ReinvestConfigBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * 再投资说明
 */
 public class ReinvestConfigBean extends RealmObject implements Serializable,
        com_aldator_domain_temporary_ReinvestConfigBeanRealmProxyInterface {
    /**
     * These fields hold data only for unmanaged instances, so other code should use the getters to
     * see a managed object's current values.
     */
    private boolean is_selected;
    private String title;
    private String btn_txt;
    private String description_text;
    private ReinvestInfo reinvest_info;
    private String product_config_id;

    /**
     * The instanceof test is true only when the runtime class is a RealmObjectProxy subclass, and
     * then the proxy's object context is injected at construction; a plain new
     * ReinvestConfigBean() skips this and acts as an ordinary object.
     */
    public ReinvestConfigBean() {
        // Realm proxies need their object context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public boolean isIs_selected() {
        return realmGet$is_selected();
    }

    public void setIs_selected(boolean is_selected) {
        realmSet$is_selected(is_selected);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getBtn_txt() {
        return realmGet$btn_txt();
    }

    public void setBtn_txt(String btn_txt) {
        realmSet$btn_txt(btn_txt);
    }

    public String getDescription_text() {
        return realmGet$description_text();
    }

    public void setDescription_text(String description_text) {
        realmSet$description_text(description_text);
    }

    /**
     * Goes through realmGet$reinvest_info, so on a managed object the result is whatever the proxy
     * reads, not this field.
     */
    public ReinvestInfo getReinvest_info() {
        return realmGet$reinvest_info();
    }

    public void setReinvest_info(ReinvestInfo reinvest_info) {
        realmSet$reinvest_info(reinvest_info);
    }

    public String getProduct_config_id() {
        return realmGet$product_config_id();
    }

    public void setProduct_config_id(String product_config_id) {
        realmSet$product_config_id(product_config_id);
    }

    public boolean isCan_set() {
        return realmGet$can_set();
    }

    public void setCan_set(boolean can_set) {
        realmSet$can_set(can_set);
    }

    /**
     * Declared after the accessors, which makes no difference to them; it is read and written only
     * through realmGet$can_set and realmSet$can_set.
     */
    private boolean can_set;

    @Override
    public String realmGet$btn_txt() {
        return btn_txt;
    }

    @Override
    public boolean realmGet$can_set() {
        return can_set;
    }

    @Override
    public String realmGet$description_text() {
        return description_text;
    }

    @Override
    public boolean realmGet$is_selected() {
        return is_selected;
    }

    @Override
    public String realmGet$product_config_id() {
        return product_config_id;
    }

    @Override
    public ReinvestInfo realmGet$reinvest_info() {
        return reinvest_info;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$btn_txt(String btn_txt) {
        this.btn_txt = btn_txt;
    }

    @Override
    public void realmSet$can_set(boolean can_set) {
        this.can_set = can_set;
    }

    @Override
    public void realmSet$description_text(String description_text) {
        this.description_text = description_text;
    }

    @Override
    public void realmSet$is_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    @Override
    public void realmSet$product_config_id(String product_config_id) {
        this.product_config_id = product_config_id;
    }

    @Override
    public void realmSet$reinvest_info(ReinvestInfo reinvest_info) {
        this.reinvest_info = reinvest_info;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
