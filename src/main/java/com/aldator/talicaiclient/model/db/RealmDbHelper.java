/*
 * Keeps app data in one Realm file through a single Realm instance that is opened when the helper
 * is constructed and shared by every method. The file holds a string key/value table and generic
 * per-class queries, deletes and inserts. Synchronous writes run inside transactions on that
 * instance. Single-object and bulk inserts run as async transactions on the background Realm
 * handed to their callback. Queries return live RealmResults tied to the instance, and
 * queyDataByFieldName and copyFromRealm return detached copies. Because of
 * deleteRealmIfMigrationNeeded, a schema change without a migration wipes the stored data when the
 * file is opened.
 */
package com.aldator.talicaiclient.model.db;

import com.aldator.app.LibraryRealmModule;
import com.aldator.talicaiclient.model.bean.KeyValueBean;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

public class RealmDbHelper implements DBHelper {

    // Realm file "TLCRealm.realm", schema version 11, default module plus the library module
    private Realm realm = Realm.getInstance(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().schemaVersion(11L).modules(Realm.getDefaultModule(), new LibraryRealmModule()).name("TLCRealm.realm").build());

    @Inject
    public RealmDbHelper() {
    }

    @Override
    public void insertOrUpdate(String key, String value) {
        // Builds an unmanaged bean. The transaction below writes it in or overwrites the stored
        // one.
        KeyValueBean keyValueBean = new KeyValueBean(key, value);
        realm.beginTransaction();
        realm.insertOrUpdate(keyValueBean);
        realm.commitTransaction();
    }

    @Override
    public String queryByKey(String key) {
        // Loads every KeyValueBean and scans them in Java, returning the value of the first exact
        // key match. For example, with keys "a" and "b", querying "b" returns b's value, and
        // querying "c" falls through to null.
        RealmResults<KeyValueBean> keyValueBeens = realm.where(KeyValueBean.class).findAll();
        for (KeyValueBean item : keyValueBeens) {
            if (item.getKey().equals(key)){
                return item.getValue();
            }
        }
        return null;
    }

    @Override
    public void deleteByKey(String key) {
        // The lookup runs before the transaction opens. A missing key still opens and commits an
        // empty transaction.
        KeyValueBean keyValueBean = realm.where(KeyValueBean.class).equalTo("key", key).findFirst();
        realm.beginTransaction();
        if (null != keyValueBean) {
            keyValueBean.deleteFromRealm();
        }
        realm.commitTransaction();
    }

    @Override
    public <T extends RealmModel> void deleteByFieldName(final Class<T> clazz, final String fieldName, final String fieldValue) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // executeTransaction runs this block synchronously on the calling thread, so the
                // query on the outer instance sees the open transaction.
                RealmDbHelper.this.realm.where(clazz).equalTo(fieldName, fieldValue).findAll().deleteAllFromRealm();
            }
        });
    }

    @Override
    public <T extends RealmModel> void deleteAll(final Class<T> clazz) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmDbHelper.this.realm.where(clazz).findAll().deleteAllFromRealm();
            }
        });
    }

    @Override
    public void insertOrUpdate(final RealmObject item) {
        // A null item is ignored without any write or error.
        if (null == item) {
            return;
        }
        // Returns before the write finishes. There are no success or error callbacks, so the
        // caller cannot observe completion.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(item);
            }
        });
    }

    @Override
    public <T extends RealmModel> void insertOrUpdate(Iterable<T> items){
        // Same bulk insert with no completion callback.
        insertOrUpdate(items, null);
    }

    @Override
    public <T extends RealmModel> void insertOrUpdate(final Iterable<T> items, final Realm.Transaction.OnSuccess success) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // copyToRealmOrUpdate needs a primary key on the model class to match existing
                // rows. The items are copied in and the originals stay unmanaged.
                realm.copyToRealmOrUpdate(items);
            }
        }, success, null);
    }

    @Override
    public <T extends RealmModel> RealmResults<T> queyDataByUserId(Class<T> clazz, long userid) {
        // clazz must have a field named "userId". The results stay live and change as the Realm
        // changes.
        return realm.where(clazz).equalTo("userId", userid).findAll();
    }

    @Override
    public <T extends RealmModel> RealmResults<T> queyNoticeData(Class<T> clazz, long userid, int tab) {
        // Narrows by both "userId" and "tab", so clazz needs both fields.
        return realm.where(clazz).equalTo("userId", userid).equalTo("tab", tab).findAll();
    }

    @Override
    public <T extends RealmModel> void deleteByUserId(Class<T> clazz, long userid) {
        // The query is built outside the transaction, and the captured live results are then
        // deleted inside it.
        final RealmResults<T> results = realm.where(clazz).equalTo("userId", userid).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });
    }

    @Override
    public <T extends RealmObject> RealmResults<T> queyDataByFieldName2(Class<T> clazz, String fieldName, @Nullable String fieldValue) {
        return realm.where(clazz).equalTo(fieldName, fieldValue).findAll();
    }


    @Override
    public <T extends RealmObject> List<T> queyDataByFieldName(Class<T> clazz, String fieldName, @Nullable String fieldValue) {
        // Returns unmanaged copies, so the list stays readable after the instance changes or
        // closes, but edits to it are not stored.
        return copyFromRealm(realm.where(clazz).equalTo(fieldName, fieldValue).findAll());
    }

    @Override
    public <T extends RealmObject> T copyFromRealm(T object) {
        return realm.copyFromRealm(object);
    }

    @Override
    public  <T extends RealmObject> List<T> copyFromRealm(Iterable<T> iterable) {
        return realm.copyFromRealm(iterable);
    }
}
