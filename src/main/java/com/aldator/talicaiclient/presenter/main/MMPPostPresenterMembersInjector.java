/*
 * Injects the local and remote data sources into an MMPPostPresenter. injectMembers forwards to
 * injectFields, which throws on a null instance and then passes the Realm helper provider and the
 * network services provider to PresenterMembersInjector. The presenter's requests read
 * remoteDataSource, so this must run before they are called; MMPPostPresenterFactory does that as
 * it creates each presenter.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MMPPostPresenterMembersInjector implements MembersInjector<MMPPostPresenter> {
    /**
     * Provider behind the presenter's local data source.
     */
    private final Provider<RealmDbHelper> dbProvider;

    private final Provider<NetworkServices> networkProvider;

    /**
     * The asserts are active only with JVM assertions enabled.
     */
    public MMPPostPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        assert dbProvider != null;
        this.dbProvider = dbProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
    }

    public static MembersInjector<MMPPostPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        return new MMPPostPresenterMembersInjector(dbProvider, networkProvider);
    }

    @Override
    public void injectMembers(MMPPostPresenter instance) {
        injectFields(instance);
    }

    public void injectFields(MMPPostPresenter instance) {
        // Explicit null check, so a null target fails before either helper is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Local first, then remote; each call passes the Provider unresolved.
        PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
        PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
    }

}
