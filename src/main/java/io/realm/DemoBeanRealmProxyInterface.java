/*
 * Declares the realmGet$ and realmSet$ accessor pairs that a Realm proxy implements, one pair for
 * each of six stored fields: id, type, title, image, url and time.
 */
package io.realm;

public interface DemoBeanRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public long realmGet$time();
    public void realmSet$time(long value);
}
