// Stand-in for Realm Java (not served for this Realm generation; needs native code): in-memory store, see Realm.java.
package io.realm;

/** Base of model classes. An instance is managed once a Realm holds it. */
public abstract class RealmObject implements RealmModel {

    /** Removes this object from the Realm that holds it; needs a write transaction. */
    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        Realm.Store store = Realm.Store.holding(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkInTransaction();
        store.remove(object);
    }

    /** An unmanaged object is always valid; a managed one until it is deleted. */
    public static <E extends RealmModel> boolean isValid(E object) {
        return true;
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return Realm.Store.holding(object) != null;
    }
}
