package app.cache;

import com.aldator.app.LibraryRealmModule;
import com.aldator.talicaiclient.model.bean.KeyValueBean;
import com.aldator.talicaiclient.model.db.DBHelper;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;

import j.b.p_2;
import j.b.s_2;
import j.b.t_2;

import java.util.List;

/**
 * Wraps one Realm opened in the constructor. Every method below uses that same instance, so calls
 * are bound to the thread that created the helper.
 */
public class RealmDbHelper implements DBHelper {

    public Realm realm;

    public RealmDbHelper() {
        // Configure and open the "TLCRealm.realm" database, schema version 11
        p_2.a_2 builder = new p_2.a_2();
        builder.d();
        builder.h(11L);
        builder.f(Realm.U(), new LibraryRealmModule());
        builder.g("TLCRealm.realm");
        realm = Realm.V(builder.b());
    }

    @Override
    public void deleteByKey(String key) {
        RealmQuery<KeyValueBean> allQuery = realm.b0(KeyValueBean.class);
        allQuery.h("key", key);
        KeyValueBean keyValueBean = allQuery.n();
        realm.g();
        // A missing key still runs g() and k() but deletes nothing.
        if (keyValueBean != null) {
            keyValueBean.deleteFromRealm();
        }
        realm.k();
    }

    @Override
    public <T extends RealmModel> void deleteAll(final Class<T> clazz) {
        realm.R(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmDbHelper.this.realm.b0(clazz).m().deleteAllFromRealm();
            }
        });
    }

    @Override
    public void insertOrUpdate(String key, String value) {

        KeyValueBean keyValueBean = new KeyValueBean(key, value);
        realm.g();
        realm.J(keyValueBean);
        realm.k();
    }

    @Override
    public String queryByKey(String key) {
        // Scans every KeyValueBean in Java rather than filtering in the query. Returns the value
        // of the first row whose key equals the argument, or null if none does.
        t_2<KeyValueBean> realmResults = realm.b0(KeyValueBean.class).m();
        for (KeyValueBean value : realmResults) {
            if (value.getKey().equals(key)) {
                return value.getValue();
            }
        }
        return null;
    }

    @Override
    public <T extends s_2> T copyFromRealm(T realmObject) {
        return realm.D(realmObject);
    }

    @Override
    public <T extends s_2> List<T> copyFromRealm(Iterable<T> realmObject) {
        return realm.F(realmObject);
    }

    @Override
    public void insertOrUpdate(final s_2 realmObject) {
        // Null is ignored before any transaction is opened.
        if (realmObject == null) return;
        realm.S(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.J(realmObject);
            }
        });
    }

    @Override
    public <T extends RealmModel> void insertOrUpdate(final Iterable<T> list) {
        // Same write with no success callback.
        insertOrUpdate(list, null);
    }

    @Override
    public <T extends RealmModel> void insertOrUpdate(final Iterable<T> list, Realm.Transaction.OnSuccess onSuccess) {
        realm.T(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.K(list);
            }
        }, onSuccess, null);
    }

    @Override
    public <T extends RealmModel> void deleteByUserId(Class<T> cls, long userId) {
        // The query runs outside the transaction; the captured results are deleted inside it.
        RealmQuery<T> query = realm.b0(cls);
        query.g("userId", userId);
        final t_2<T> results = query.m();
        realm.R(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });
    }

    @Override
    public <T extends s_2> List<T> queyDataByFieldName(Class<T> targetClass, String fieldName, String fieldValue) {
        RealmQuery<T> T = realm.b0(targetClass);
        T.h(fieldName, fieldValue);
        // Returns detached copies, unlike queyDataByFieldName2, which returns the t_2 results
        // themselves.
        return copyFromRealm(T.m());
    }

    @Override
    public <T extends RealmModel> t_2<T> queyDataByUserId(Class<T> targetClass, long userId) {
        RealmQuery<T> T = realm.b0(targetClass);
        T.g("userId", userId);
        return T.m();
    }

    @Override
    public <T extends s_2> t_2<T> queyDataByFieldName2(Class<T> targetClass, String key, String value) {
        RealmQuery<T> T = realm.b0(targetClass);
        T.h(key, value);
        t_2<T> ts = T.m();
        return ts;
    }

    @Override
    public <T extends RealmModel> t_2<T> queyNoticeData(Class<T> targetClass, long userId, int tab) {
        RealmQuery<T> query = realm.b0(targetClass);
        query.g("userId", userId);
        // Rows must match both userId and tab.
        query.f("tab", tab);
        return query.m();
    }

    @Override
    public <T extends RealmModel> void deleteByFieldName(final Class <T> targetClass, final String key, final String value) {
        realm.R(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<T> query = RealmDbHelper.this.realm.b0(targetClass);
                query.h(key, value);
                query.m().deleteAllFromRealm();
            }
        });
    }

}
