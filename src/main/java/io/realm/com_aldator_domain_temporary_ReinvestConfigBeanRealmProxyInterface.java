package io.realm;

/**
 * Accessor pairs of the stored fields of ReinvestConfigBean, as the Realm annotation processor generates
 * them; the model class implements them over its own fields.
 */
public interface com_aldator_domain_temporary_ReinvestConfigBeanRealmProxyInterface {

    public String realmGet$btn_txt();
    public void realmSet$btn_txt(String value);

    public boolean realmGet$can_set();
    public void realmSet$can_set(boolean value);

    public String realmGet$description_text();
    public void realmSet$description_text(String value);

    public boolean realmGet$is_selected();
    public void realmSet$is_selected(boolean value);

    public String realmGet$product_config_id();
    public void realmSet$product_config_id(String value);

    public com.aldator.domain.temporary.ReinvestInfo realmGet$reinvest_info();
    public void realmSet$reinvest_info(com.aldator.domain.temporary.ReinvestInfo value);

    public String realmGet$title();
    public void realmSet$title(String value);
}
