// Stand-in for Realm Java (not served for this Realm generation; needs native code): in-memory store, see Realm.java.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** Result of a query: the managed objects that matched, in query order. */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> items;

    RealmResults(Realm realm, Class<E> clazz, List<E> items) {
        this.realm = realm;
        this.clazz = clazz;
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        List<E> sorted = new ArrayList<>(items);
        Realm.Store.sort(clazz, sorted, fieldName, sortOrder);
        return new RealmResults<>(realm, clazz, sorted);
    }

    /** Deletes every object of these results from the Realm; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        if (items.isEmpty()) {
            return false;
        }
        realm.store.checkInTransaction();
        for (E item : items) {
            realm.store.remove(item);
        }
        items.clear();
        return true;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, clazz, items);
    }
}
