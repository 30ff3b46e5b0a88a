/*
 * Realm-stored notice tab with a count, icon, link, name, type and userId, keyed by the tab
 * number. Each public getter and setter goes through a realmGet$ or realmSet$ method, so a Realm
 * proxy subclass can override those to read and write the stored row while a plain unmanaged
 * instance just uses its fields. The data list of nested tabs has no such accessor pair and is
 * read and written as a plain field.
 */
package com.aldator.domain.network;

import io.realm.com_aldator_domain_network_NoticeTabInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.List;

public class NoticeTabInfo extends RealmObject implements Serializable, com_aldator_domain_network_NoticeTabInfoRealmProxyInterface {
    private int count;
    private List<NoticeTabInfo> data;
    private String icon;
    private String link;
    private String name;
    /**
     * Primary key: objects with the same tab value refer to one stored row; userId is not part of
     * the key, so equal tab numbers under different users still share that row.
     */
    @PrimaryKey
    private int tab;
    private String type;
    private long userId;

    public NoticeTabInfo() {
        // Realm's proxy subclasses implement RealmObjectProxy; for them the object context is
        // injected here at construction, while plain instances skip the step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getCount() {
        return realmGet$count();
    }

    public List<NoticeTabInfo> getData() {
        return this.data;
    }

    public String getIcon() {
        return realmGet$icon();
    }

    public String getLink() {
        return realmGet$link();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getTab() {
        return realmGet$tab();
    }

    public String getType() {
        return realmGet$type();
    }

    public long getUserId() {
        return realmGet$userId();
    }

    public void setCount(int count) {
        realmSet$count(count);
    }

    public void setData(List<NoticeTabInfo> data) {
        this.data = data;
    }

    public void setIcon(String icon) {
        realmSet$icon(icon);
    }

    public void setLink(String link) {
        realmSet$link(link);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setTab(int tab) {
        realmSet$tab(tab);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public void setUserId(long userId) {
        realmSet$userId(userId);
    }

    /**
     * Reads the field directly; a managed proxy overrides this to read from the database, which is
     * why the getters call it instead of touching the field.
     */
    @Override
    public int realmGet$count() {
        return this.count;
    }

    @Override
    public String realmGet$icon() {
        return this.icon;
    }

    @Override
    public String realmGet$link() {
        return this.link;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public int realmGet$tab() {
        return this.tab;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public long realmGet$userId() {
        return this.userId;
    }

    @Override
    public void realmSet$count(int count) {
        this.count = count;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$link(String link) {
        this.link = link;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$tab(int tab) {
        this.tab = tab;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }
}
