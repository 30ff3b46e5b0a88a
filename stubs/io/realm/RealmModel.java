// Stand-in for Realm Java (not served for this Realm generation; needs native code): in-memory store, see Realm.java.
package io.realm;

/** Marks a class whose instances a Realm can hold. */
public interface RealmModel {
}
