/*
 * Wraps one Realm database behind the DBHelper interface. Callers store string key/value pairs as
 * KeyValueBean rows and save, query and delete model objects, often filtered by a userId field.
 * The constructor opens the Realm, and every method then works on that one instance. Some writes
 * run synchronously and are committed on return. The async ones finish later on Realm's background
 * thread. Queries return live RealmResults or detached copies.
 */
package app.cache;

import com.aldator.app.LibraryRealmModule;
import com.aldator.talicaiclient.model.bean.KeyValueBean;
import com.aldator.talicaiclient.model.db.DBHelper;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

public class RealmDbHelper implements DBHelper {

    /**
     * Opened once in the constructor and shared by every method; Realm instances are bound to the
     * thread that opened them.
     */
    public Realm realm;

    public RealmDbHelper() {
        // Configure and open the "TLCRealm.realm" database, schema version 11
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // A schema change that has no migration deletes the stored data instead of failing to
        // open.
        builder.deleteRealmIfMigrationNeeded();
        builder.schemaVersion(11L);
        // The schema is built from the default module plus LibraryRealmModule, so classes from
        // both can be queried.
        builder.modules(Realm.getDefaultModule(), new LibraryRealmModule());
        builder.name("TLCRealm.realm");
        realm = Realm.getInstance(builder.build());
    }

    @Override
    public void deleteByKey(String key) {
        RealmQuery<KeyValueBean> allQuery = realm.where(KeyValueBean.class);
        allQuery.equalTo("key", key);
        KeyValueBean keyValueBean = allQuery.findFirst();
        realm.beginTransaction();
        // A missing key still opens and commits the transaction but deletes nothing.
        if (keyValueBean != null) {
            keyValueBean.deleteFromRealm();
        }
        realm.commitTransaction();
    }

    @Override
    public <T extends RealmModel> void deleteAll(final Class<T> clazz) {
        // executeTransaction runs synchronously, so the rows are gone when deleteAll returns.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmDbHelper.this.realm.where(clazz).findAll().deleteAllFromRealm();
            }
        });
    }

    @Override
    public void insertOrUpdate(String key, String value) {

        // The bean is written inside a synchronous transaction, so the pair is committed before
        // return, unlike the RealmObject overload below.
        KeyValueBean keyValueBean = new KeyValueBean(key, value);
        realm.beginTransaction();
        realm.insertOrUpdate(keyValueBean);
        realm.commitTransaction();
    }

    @Override
    public String queryByKey(String key) {
        // Every KeyValueBean is loaded and compared in Java. The first match in result order wins,
        // and a key with no row yields null.
        RealmResults<KeyValueBean> realmResults = realm.where(KeyValueBean.class).findAll();
        for (KeyValueBean value : realmResults) {
            if (value.getKey().equals(key)) {
                return value.getValue();
            }
        }
        return null;
    }

    @Override
    public <T extends RealmObject> T copyFromRealm(T realmObject) {
        // The copy is unmanaged, so later changes to the stored row do not reach it.
        return realm.copyFromRealm(realmObject);
    }

    @Override
    public <T extends RealmObject> List<T> copyFromRealm(Iterable<T> realmObject) {
        return realm.copyFromRealm(realmObject);
    }

    @Override
    public void insertOrUpdate(final RealmObject realmObject) {
        // A null object is ignored and no transaction is started.
        if (realmObject == null) return;
        // Runs on a background thread without callbacks, so the write may not be visible yet when
        // this method returns.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(realmObject);
            }
        });
    }

    @Override
    public <T extends RealmModel> void insertOrUpdate(final Iterable<T> list) {
        // Same async write, with no success callback.
        insertOrUpdate(list, null);
    }

    @Override
    public <T extends RealmModel> void insertOrUpdate(final Iterable<T> list, Realm.Transaction.OnSuccess onSuccess) {
        // onSuccess runs after commit. The error callback is null, so a failed write is not
        // reported to the caller.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(list);
            }
        }, onSuccess, null);
    }

    @Override
    public <T extends RealmModel> void deleteByUserId(Class<T> cls, long userId) {
        RealmQuery<T> query = realm.where(cls);
        query.equalTo("userId", userId);
        // The results are fetched before the transaction starts, then deleted inside it as one
        // synchronous write.
        final RealmResults<T> results = query.findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });
    }

    @Override
    public <T extends RealmObject> List<T> queyDataByFieldName(Class<T> targetClass, String fieldName, String fieldValue) {
        RealmQuery<T> query = realm.where(targetClass);
        query.equalTo(fieldName, fieldValue);
        // Returns detached copies, whereas queyDataByFieldName2 returns live results for the same
        // filter.
        return copyFromRealm(query.findAll());
    }

    @Override
    public <T extends RealmModel> RealmResults<T> queyDataByUserId(Class<T> targetClass, long userId) {
        RealmQuery<T> query = realm.where(targetClass);
        query.equalTo("userId", userId);
        // Live results tied to this Realm; they update as the data changes.
        return query.findAll();
    }

    @Override
    public <T extends RealmObject> RealmResults<T> queyDataByFieldName2(Class<T> targetClass, String key, String value) {
        RealmQuery<T> query = realm.where(targetClass);
        query.equalTo(key, value);
        return query.findAll();
    }

    @Override
    public <T extends RealmModel> RealmResults<T> queyNoticeData(Class<T> targetClass, long userId, int tab) {
        RealmQuery<T> query = realm.where(targetClass);
        query.equalTo("userId", userId);
        // Both conditions must hold: userId 5 with tab 2 matches only rows having both values.
        query.equalTo("tab", tab);
        return query.findAll();
    }

    @Override
    public <T extends RealmModel> void deleteByFieldName(final Class <T> targetClass, final String key, final String value) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The query is built inside the transaction and its matches are deleted before the
                // commit.
                RealmQuery<T> query = RealmDbHelper.this.realm.where(targetClass);
                query.equalTo(key, value);
                query.findAll().deleteAllFromRealm();
            }
        });
    }

}
