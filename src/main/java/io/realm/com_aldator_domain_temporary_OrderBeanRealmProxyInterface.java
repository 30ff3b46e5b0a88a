/*
 * Declares one getter and one setter for each stored field of OrderBean. Most field names keep
 * their underscores after the $; guihuaMobile, isAuthenticated and isRelated are the camel-case
 * exceptions. A change to a field's name or type in the model changes its pair here.
 */
package io.realm;

/**
 * Accessor pairs of the stored fields of OrderBean, as the Realm annotation processor generates
 * them; the model class implements them over its own fields.
 */
public interface com_aldator_domain_temporary_OrderBeanRealmProxyInterface {

    /**
     * activity_id is an int, while order_id is a String, so the two ids cannot be compared without
     * a conversion.
     */
    public int realmGet$activity_id();
    public void realmSet$activity_id(int value);

    /**
     * amount and expected_profit are floats, but yield_rate is a double, so values mixed across
     * these fields are widened to double.
     */
    public float realmGet$amount();
    public void realmSet$amount(float value);

    public String realmGet$asset_contract_url();
    public void realmSet$asset_contract_url(String value);

    public String realmGet$back_method_text();
    public void realmSet$back_method_text(String value);

    public String realmGet$bank_text();
    public void realmSet$bank_text(String value);

    /**
     * create_time, expect_due_date and start_date are longs; this interface does not fix their
     * unit.
     */
    public long realmGet$create_time();
    public void realmSet$create_time(long value);

    public String realmGet$dc_service_agreement_url();
    public void realmSet$dc_service_agreement_url(String value);

    public String realmGet$deduction_text();
    public void realmSet$deduction_text(String value);

    public String realmGet$e_sign_agreement_url();
    public void realmSet$e_sign_agreement_url(String value);

    public long realmGet$expect_due_date();
    public void realmSet$expect_due_date(long value);

    public float realmGet$expected_profit();
    public void realmSet$expected_profit(float value);

    public String realmGet$gf_code();
    public void realmSet$gf_code(String value);

    public String realmGet$gf_err_msg();
    public void realmSet$gf_err_msg(String value);

    /**
     * gf_errno is a String, not a number, so a check against it is a string comparison.
     */
    public String realmGet$gf_errno();
    public void realmSet$gf_errno(String value);

    public String realmGet$gf_pwd_url();
    public void realmSet$gf_pwd_url(String value);

    public String realmGet$guihuaMobile();
    public void realmSet$guihuaMobile(String value);

    /**
     * id_ is an int field whose name ends in an underscore, which carries into realmGet$id_.
     */
    public int realmGet$id_();
    public void realmSet$id_(int value);

    public boolean realmGet$isAuthenticated();
    public void realmSet$isAuthenticated(boolean value);

    public boolean realmGet$isRelated();
    public void realmSet$isRelated(boolean value);

    public String realmGet$masked_bank_num();
    public void realmSet$masked_bank_num(String value);

    public String realmGet$order_agreement_url();
    public void realmSet$order_agreement_url(String value);

    public String realmGet$order_id();
    public void realmSet$order_id(String value);

    public String realmGet$partner();
    public void realmSet$partner(String value);

    public String realmGet$period_text();
    public void realmSet$period_text(String value);

    /**
     * reinvest_info is a link to another model, ReinvestConfigBean, which in turn has its own
     * reinvest_info link of type ReinvestInfo.
     */
    public com.aldator.domain.temporary.ReinvestConfigBean realmGet$reinvest_info();
    public void realmSet$reinvest_info(com.aldator.domain.temporary.ReinvestConfigBean value);

    public int realmGet$round_no();
    public void realmSet$round_no(int value);

    public long realmGet$start_date();
    public void realmSet$start_date(long value);

    public String realmGet$status();
    public void realmSet$status(String value);

    public String realmGet$status_color();
    public void realmSet$status_color(String value);

    public String realmGet$status_text();
    public void realmSet$status_text(String value);

    public double realmGet$yield_rate();
    public void realmSet$yield_rate(double value);
}
