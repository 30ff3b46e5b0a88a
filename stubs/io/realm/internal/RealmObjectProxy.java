// Stand-in for Realm Java (not served for this Realm generation; needs native code): no generated proxies exist here, so no object implements this.
package io.realm.internal;

/** Implemented by generated proxy classes; model constructors test for it. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
