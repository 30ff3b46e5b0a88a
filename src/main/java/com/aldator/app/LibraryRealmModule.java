/*
 * Declares a Realm library module that includes every Realm model class in this library.
 */
package com.aldator.app;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
public class LibraryRealmModule {
}
