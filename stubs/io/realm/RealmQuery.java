// Stand-in for Realm Java (not served for this Realm generation; needs native code): in-memory store, see Realm.java.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/** Query over the objects of one class: equality conditions joined by AND, then an optional sort. */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> source;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz, List<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        Realm.Store.field(clazz, fieldName);
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Realm.Store.field(clazz, fieldName);
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public long count() {
        return findAll().size();
    }

    /**
     * The results here are a snapshot fixed when findAll runs, while Realm Java's RealmResults are
     * live and follow later changes to the Realm.
     */
    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        List<E> all = source != null ? source : realm.store.table(clazz);
        for (E item : all) {
            boolean ok = true;
            for (int i = 0; i < fields.size() && ok; i++) {
                ok = Realm.Store.sameValue(Realm.Store.get(item, fields.get(i)), values.get(i));
            }
            if (ok) {
                matches.add(item);
            }
        }
        if (sortField != null) {
            Realm.Store.sort(clazz, matches, sortField, sortOrder);
        }
        return new RealmResults<>(realm, clazz, matches);
    }

    /** The first match, or null. */
    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }
}
