/*
 * Declares a getter and setter pair for each of the two string properties, key and value.
 */
package io.realm;

public interface com_aldator_talicaiclient_model_bean_KeyValueBeanRealmProxyInterface {

    public String realmGet$key();
    public void realmSet$key(String value);

    public String realmGet$value();
    public void realmSet$value(String value);
}
