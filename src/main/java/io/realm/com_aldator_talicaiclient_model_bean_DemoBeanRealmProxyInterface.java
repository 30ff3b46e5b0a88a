/*
 * Declares a realmGet$ and realmSet$ pair for each of six DemoBean properties: the strings id,
 * title, image and url, the int type and the long time.
 */
package io.realm;

public interface com_aldator_talicaiclient_model_bean_DemoBeanRealmProxyInterface {

    public String realmGet$id();
    public void realmSet$id(String value);

    public String realmGet$title();
    public void realmSet$title(String value);

    public String realmGet$image();
    public void realmSet$image(String value);

    public int realmGet$type();
    public void realmSet$type(int value);

    public String realmGet$url();
    public void realmSet$url(String value);

    public long realmGet$time();
    public void realmSet$time(long value);
}
