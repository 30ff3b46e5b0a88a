/*
 * Declares realmGet$ and realmSet$ accessor pairs for each stored field of an order record, so a
 * proxy implementing it can route every field read and write through Realm. The pairs cover
 * identifiers, amounts and rates, long-valued timestamps, several text fields and two boolean
 * flags. Each getter's return type matches its setter's parameter.
 */
package io.realm;

public interface OrderBeanRealmProxyInterface {
    public int realmGet$id_();
    public void realmSet$id_(int value);
    public int realmGet$activity_id();
    public void realmSet$activity_id(int value);
    public String realmGet$guihuaMobile();
    public void realmSet$guihuaMobile(String value);
    /**
     * These numbers use three different types: yield_rate is a double, amount an int and
     * expected_profit a float, so their precision differs.
     */
    public double realmGet$yield_rate();
    public void realmSet$yield_rate(double value);
    public int realmGet$amount();
    public void realmSet$amount(int value);
    /**
     * start_date, expect_due_date and create_time are all held as long values rather than date
     * objects.
     */
    public long realmGet$start_date();
    public void realmSet$start_date(long value);
    public long realmGet$expect_due_date();
    public void realmSet$expect_due_date(long value);
    public float realmGet$expected_profit();
    public void realmSet$expected_profit(float value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$order_id();
    public void realmSet$order_id(String value);
    public String realmGet$partner();
    public void realmSet$partner(String value);
    public String realmGet$period_text();
    public void realmSet$period_text(String value);
    public String realmGet$deduction_text();
    public void realmSet$deduction_text(String value);
    public String realmGet$bank_text();
    public void realmSet$bank_text(String value);
    public String realmGet$masked_bank_num();
    public void realmSet$masked_bank_num(String value);
    public String realmGet$status_text();
    public void realmSet$status_text(String value);
    public String realmGet$status_color();
    public void realmSet$status_color(String value);
    public boolean realmGet$isAuthenticated();
    public void realmSet$isAuthenticated(boolean value);
    public boolean realmGet$isRelated();
    public void realmSet$isRelated(boolean value);
    public String realmGet$order_agreement_url();
    public void realmSet$order_agreement_url(String value);
    public String realmGet$asset_contract_url();
    public void realmSet$asset_contract_url(String value);
    public long realmGet$create_time();
    public void realmSet$create_time(long value);
}
