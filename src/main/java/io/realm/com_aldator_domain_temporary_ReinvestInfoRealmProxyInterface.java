package io.realm;

/**
 * Accessor pairs of the stored fields of ReinvestInfo, as the Realm annotation processor generates
 * them; the model class implements them over its own fields.
 */
public interface com_aldator_domain_temporary_ReinvestInfoRealmProxyInterface {

    public float realmGet$add_rate();
    public void realmSet$add_rate(float value);

    public float realmGet$amount();
    public void realmSet$amount(float value);

    public float realmGet$base_rate();
    public void realmSet$base_rate(float value);

    public long realmGet$end_time();
    public void realmSet$end_time(long value);

    public float realmGet$expect_interest();
    public void realmSet$expect_interest(float value);

    public boolean realmGet$is_editable();
    public void realmSet$is_editable(boolean value);

    public int realmGet$period();
    public void realmSet$period(int value);

    public String realmGet$product_title();
    public void realmSet$product_title(String value);

    public long realmGet$start_time();
    public void realmSet$start_time(long value);
}
