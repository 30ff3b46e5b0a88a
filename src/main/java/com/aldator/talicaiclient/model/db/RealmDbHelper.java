package com.aldator.talicaiclient.model.db;

import com.aldator.app.LibraryRealmModule;
import com.aldator.talicaiclient.model.bean.KeyValueBean;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.p;
import io.realm.t;
import io.realm.v;

import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

/**
 * One Realm instance is opened when this helper is created, and every method uses it. Realm
 * instances are thread-confined, so calls must come from the thread that created the helper.
 */
public class RealmDbHelper implements DBHelper {

    // Realm file "TLCRealm.realm", schema version 11, default module plus the library module
    private Realm realm = Realm.b(new p.a_2().a().a(11L).a(Realm.m(), new LibraryRealmModule()).a("TLCRealm.realm").b());

    @Inject
    public RealmDbHelper() {
    }

    @Override
    public void insertOrUpdate(String key, String value) {
        KeyValueBean keyValueBean = new KeyValueBean(key, value);
        realm.b();
        realm.b(keyValueBean);
        realm.c();
    }

    @Override
    public String queryByKey(String key) {
        // Loads every KeyValueBean and compares keys in Java, so lookup cost grows with the table.
        // The first match wins.
        v<KeyValueBean> keyValueBeens = realm.a(KeyValueBean.class).a();
        for (KeyValueBean item : keyValueBeens) {
            // Stored keys must be non-null, because equals is called on the stored key. A null
            // argument key matches nothing and yields null.
            if (item.getKey().equals(key)){
                return item.getValue();
            }
        }
        return null;
    }

    @Override
    public void deleteByKey(String key) {
        KeyValueBean keyValueBean = realm.a(KeyValueBean.class).a("key", key).b();
        realm.b();
        // A missing key is not an error; the surrounding calls still run and nothing is deleted.
        if (null != keyValueBean) {
            keyValueBean.deleteFromRealm();
        }
        realm.c();
    }

    @Override
    public <T extends RealmModel> void deleteByFieldName(final Class<T> clazz, final String fieldName, final String fieldValue) {
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmDbHelper.this.realm.a(clazz).a(fieldName, fieldValue).a().deleteAllFromRealm();
            }
        });
    }

    @Override
    public <T extends RealmModel> void deleteAll(final Class<T> clazz) {
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmDbHelper.this.realm.a(clazz).a().deleteAllFromRealm();
            }
        });
    }

    @Override
    public void insertOrUpdate(final t item) {
        // A null item is ignored and nothing is written.
        if (null == item) {
            return;
        }
        realm.b(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.b(item);
            }
        });
    }

    @Override
    public <T extends RealmModel> void insertOrUpdate(Iterable<T> items){
        // Passes no success callback.
        insertOrUpdate(items, null);
    }

    @Override
    public <T extends RealmModel> void insertOrUpdate(final Iterable<T> items, final Realm.Transaction.OnSuccess success) {
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The success callback is forwarded unchanged. It is null when called from the
                // one-argument overload.
                realm.a(items);
            }
        }, success, null);
    }

    @Override
    public <T extends RealmModel> v<T> queyDataByUserId(Class<T> clazz, long userid) {
        return realm.a(clazz).a("userId", userid).a();
    }

    @Override
    public <T extends RealmModel> void deleteByUserId(Class<T> clazz, long userid) {
        // The matching rows are queried before the transaction is built, and the transaction
        // deletes exactly that result set.
        final v<T> results = realm.a(clazz).a("userId", userid).a();
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });
    }

    @Override
    public <T extends t> v<T> queyDataByFieldName2(Class<T> clazz, String fieldName, @Nullable String fieldValue) {
        // Unlike queyDataByFieldName, this result is returned without passing through
        // copyFromRealm.
        return realm.a(clazz).a(fieldName, fieldValue).a();
    }


    @Override
    public <T extends t> List<T> queyDataByFieldName(Class<T> clazz, String fieldName, @Nullable String fieldValue) {
        // The query result goes through copyFromRealm before it is returned.
        return copyFromRealm(realm.a(clazz).a(fieldName, fieldValue).a());
    }

    @Override
    public <T extends t> T copyFromRealm(T object) {
        return realm.c(object);
    }

    @Override
    public  <T extends t> List<T> copyFromRealm(Iterable<T> iterable) {
        return realm.b(iterable);
    }
}
