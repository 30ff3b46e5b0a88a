/*
 * Declares a realmGet$ and realmSet$ pair for each of the eight SearchBean properties.
 * SearchBeanRealmProxy implements it against table columns, and its copy helpers cast both plain
 * and managed SearchBean objects to this interface to move field values.
 */
package io.realm;

public interface com_aldator_talicaiclient_model_bean_SearchBeanRealmProxyInterface {

    public String realmGet$id();
    public void realmSet$id(String value);

    public String realmGet$name();
    public void realmSet$name(String value);

    public String realmGet$icon();
    public void realmSet$icon(String value);

    public String realmGet$link();
    public void realmSet$link(String value);

    public String realmGet$userId();
    public void realmSet$userId(String value);

    public int realmGet$type();
    public void realmSet$type(int value);

    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);

    public int realmGet$itemType();
    public void realmSet$itemType(int value);
}
