/*
 * Accessor pairs for a stored record holding one key string and one value string.
 */
package io.realm;

public interface KeyValueBeanRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
