/*
 * Stores one string value under a unique string key as a Realm object. The public getters and
 * setters go through the realmGet$ and realmSet$ methods rather than the fields. A Realm proxy
 * subclass that overrides these methods then reads and writes the database, while an unmanaged
 * instance uses the plain fields.
 */
package com.aldator.talicaiclient.model.bean;

import io.realm.com_aldator_talicaiclient_model_bean_KeyValueBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class KeyValueBean extends RealmObject implements com_aldator_talicaiclient_model_bean_KeyValueBeanRealmProxyInterface {
    /**
     * Primary key, so Realm holds at most one object per key.
     */
    @PrimaryKey
    private String key;
    private String value;

    public String getKey() {
        return realmGet$key();
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    public KeyValueBean(){
        // Only a proxy instance has its object context injected; a plain new KeyValueBean() skips
        // this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public KeyValueBean(String key, String value){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$key(key);
        realmSet$value(value);
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
