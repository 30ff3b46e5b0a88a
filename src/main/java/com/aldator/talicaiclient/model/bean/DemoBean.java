/*
 * Realm model object holding an id, a type, a title, a url, an image and a time. Its public
 * getters and setters go through realmGet$ and realmSet$ methods, which on this class read and
 * write the Java fields directly. The constructor only does extra work when the instance is a
 * RealmObjectProxy.
 */
package com.aldator.talicaiclient.model.bean;

import io.realm.com_aldator_talicaiclient_model_bean_DemoBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import io.realm.RealmObject;

import java.io.Serializable;

public class DemoBean extends RealmObject implements Serializable,
        com_aldator_talicaiclient_model_bean_DemoBeanRealmProxyInterface {
    private String id;
    private int type;
    private String title;
    private String url;
    private String image;
    private long time;

    /**
     * For a proxy instance, realm$injectObjectContext runs during construction, before any
     * accessor can be called; plain instances skip this step.
     */
    public DemoBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Every public accessor calls the matching realmGet$ or realmSet$ method instead of touching
     * the field. A proxy subclass that overrides those methods therefore changes what all of these
     * accessors read and write.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public long getTime() {
        return realmGet$time();
    }

    public void setTime(long time) {
        realmSet$time(time);
    }

    /**
     * On a plain instance these methods are bare field reads and writes, with no checks or
     * conversion.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
