package io.realm;

/**
 * Accessor pairs of the stored fields of NoticeTabInfo, as the Realm annotation processor generates
 * them; the model class implements them over its own fields.
 */
public interface com_aldator_domain_network_NoticeTabInfoRealmProxyInterface {

    public int realmGet$count();
    public void realmSet$count(int value);

    public String realmGet$icon();
    public void realmSet$icon(String value);

    public String realmGet$link();
    public void realmSet$link(String value);

    public String realmGet$name();
    public void realmSet$name(String value);

    public int realmGet$tab();
    public void realmSet$tab(int value);

    public String realmGet$type();
    public void realmSet$type(String value);

    public long realmGet$userId();
    public void realmSet$userId(long value);
}
