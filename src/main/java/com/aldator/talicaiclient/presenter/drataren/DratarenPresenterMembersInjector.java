/*
 * Fills the data-source fields of a DratarenSelectTopicPresenter after it has been constructed.
 * create wraps the two providers in an injector. injectMembers checks the target and then hands
 * it, with one provider each time, to the shared PresenterMembersInjector helpers.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Despite its name, this injects DratarenSelectTopicPresenter. It sets the Realm-backed local and
 * network-backed remote data sources.
 */
public final class DratarenPresenterMembersInjector implements MembersInjector<DratarenSelectTopicPresenter> {

    private final Provider<RealmDbHelper> dbProvider;
    private final Provider<NetworkServices> networkProvider;

    public DratarenPresenterMembersInjector(Provider<RealmDbHelper> dbProvider,
            Provider<NetworkServices> networkProvider) {
        // These asserts only run when the JVM enables assertions. Without that, a null provider is
        // stored unchecked and only shows up when injectMembers uses it.
        assert dbProvider != null;
        this.dbProvider = dbProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
    }

    public static MembersInjector<DratarenSelectTopicPresenter> create(Provider<RealmDbHelper> dbProvider,
            Provider<NetworkServices> networkProvider) {
        return new DratarenPresenterMembersInjector(dbProvider, networkProvider);
    }

    public void injectMembers(DratarenSelectTopicPresenter instance) {
        // A null target is rejected before either helper is called, so no partial injection
        // happens.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The local source is set before the remote one. Both read from the providers stored at
        // construction.
        PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
        PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
    }
}
