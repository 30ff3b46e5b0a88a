/*
 * Carries the reinvestment figures linked from ReinvestConfigBean: expected interest, base and
 * added rate, amount, period, start and end times, an editable flag and a product title. It
 * follows the same Realm pattern: each public accessor delegates to a realmGet$ or realmSet$
 * method. On a plain instance that method reads or writes the private field, and a managed proxy
 * subclass overrides it to use the stored row. No value is computed here; expect_interest is
 * stored as given and is not derived from amount, rates or period.
 */
package com.aldator.domain.temporary;

import io.realm.com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * 再投资相关信息
 */
 public class ReinvestInfo extends RealmObject implements Serializable,
        com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface {
    /**
     * Money and rate values are floats with about seven significant digits; for example, an amount
     * of 12345678.9 is held as 12345679.
     */
    private float expect_interest;
    private float base_rate;
    private float amount;
    private long start_time;
    private boolean is_editable;
    private int period;
    private float add_rate;
    private long end_time;
    private String product_title;

    /**
     * Same context injection as ReinvestConfigBean: only an instance of a proxy subclass passes
     * the instanceof test.
     */
    public ReinvestInfo() {
        // Realm proxies need their object context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the stored figure; nothing here recomputes it when amount, base_rate, add_rate or
     * period change.
     */
    public float getExpect_interest() {
        return realmGet$expect_interest();
    }

    public void setExpect_interest(float expect_interest) {
        realmSet$expect_interest(expect_interest);
    }

    public float getBase_rate() {
        return realmGet$base_rate();
    }

    public void setBase_rate(float base_rate) {
        realmSet$base_rate(base_rate);
    }

    public float getAmount() {
        return realmGet$amount();
    }

    public void setAmount(float amount) {
        realmSet$amount(amount);
    }

    /**
     * start_time and end_time are longs with no unit conversion, and nothing here checks their
     * order.
     */
    public long getStart_time() {
        return realmGet$start_time();
    }

    public void setStart_time(long start_time) {
        realmSet$start_time(start_time);
    }

    /**
     * Returns the stored editable flag; no setter in this class consults it, so every field can
     * still be changed in code whatever its value.
     */
    public boolean isIs_editable() {
        return realmGet$is_editable();
    }

    public void setIs_editable(boolean is_editable) {
        realmSet$is_editable(is_editable);
    }

    public int getPeriod() {
        return realmGet$period();
    }

    public void setPeriod(int period) {
        realmSet$period(period);
    }

    public float getAdd_rate() {
        return realmGet$add_rate();
    }

    public void setAdd_rate(float add_rate) {
        realmSet$add_rate(add_rate);
    }

    public String getProduct_title() {
        return realmGet$product_title();
    }

    public void setProduct_title(String product_title) {
        realmSet$product_title(product_title);
    }

    public long getEnd_time() {
        return realmGet$end_time();
    }

    public void setEnd_time(long end_time) {
        realmSet$end_time(end_time);
    }

    /**
     * These realm accessors only read or assign fields in this class; they exist in the interface
     * so that a proxy subclass can override each one.
     */
    @Override
    public float realmGet$add_rate() {
        return add_rate;
    }

    @Override
    public float realmGet$amount() {
        return amount;
    }

    @Override
    public float realmGet$base_rate() {
        return base_rate;
    }

    @Override
    public long realmGet$end_time() {
        return end_time;
    }

    @Override
    public float realmGet$expect_interest() {
        return expect_interest;
    }

    @Override
    public boolean realmGet$is_editable() {
        return is_editable;
    }

    @Override
    public int realmGet$period() {
        return period;
    }

    @Override
    public String realmGet$product_title() {
        return product_title;
    }

    @Override
    public long realmGet$start_time() {
        return start_time;
    }

    @Override
    public void realmSet$add_rate(float add_rate) {
        this.add_rate = add_rate;
    }

    @Override
    public void realmSet$amount(float amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$base_rate(float base_rate) {
        this.base_rate = base_rate;
    }

    @Override
    public void realmSet$end_time(long end_time) {
        this.end_time = end_time;
    }

    @Override
    public void realmSet$expect_interest(float expect_interest) {
        this.expect_interest = expect_interest;
    }

    @Override
    public void realmSet$is_editable(boolean is_editable) {
        this.is_editable = is_editable;
    }

    @Override
    public void realmSet$period(int period) {
        this.period = period;
    }

    @Override
    public void realmSet$product_title(String product_title) {
        this.product_title = product_title;
    }

    @Override
    public void realmSet$start_time(long start_time) {
        this.start_time = start_time;
    }
}
