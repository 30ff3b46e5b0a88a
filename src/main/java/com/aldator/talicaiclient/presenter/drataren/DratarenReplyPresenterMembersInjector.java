/*
 * Fills a DratarenReplyPresenter's data-source dependencies after it is built. It holds one
 * Provider for a RealmDbHelper and one for NetworkServices. injectMembers passes the presenter and
 * each provider to the matching PresenterMembersInjector helper, local first, then remote. The
 * factory in this package calls it from get(), so a presenter never comes out without this step.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.talicaiclient.base.PresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DratarenReplyPresenterMembersInjector implements MembersInjector<DratarenReplyPresenter> {
    /**
     * Both providers are final and set once in the constructor. A provider is only passed on,
     * never read here, so this class decides no scope or caching.
     */
    private final Provider<com.aldator.talicaiclient.model.db.RealmDbHelper> dbModelProvider;
    private final Provider<com.aldator.talicaiclient.model.network.NetworkServices> networkModelProvider;

    public DratarenReplyPresenterMembersInjector(Provider<com.aldator.talicaiclient.model.db.RealmDbHelper> dbModelProvider, Provider<com.aldator.talicaiclient.model.network.NetworkServices> networkModelProvider) {
        // These null checks are plain asserts, which do nothing unless assertions are enabled.
        // With them off, a null provider is stored and only fails later, inside the helpers.
        assert dbModelProvider != null;
        this.dbModelProvider = dbModelProvider;
        assert networkModelProvider != null;
        this.networkModelProvider = networkModelProvider;
    }

    public static MembersInjector<DratarenReplyPresenter> create(Provider<com.aldator.talicaiclient.model.db.RealmDbHelper> dbModelProvider, Provider<com.aldator.talicaiclient.model.network.NetworkServices> networkModelProvider) {
        return new DratarenReplyPresenterMembersInjector(dbModelProvider, networkModelProvider);
    }

    @Override
    public void injectMembers(DratarenReplyPresenter instance) {
        // Unlike the provider checks, this one always throws, whether or not assertions are
        // enabled.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The local data source is injected before the remote one.
        PresenterMembersInjector.injectLocalDataSource(instance, dbModelProvider);
        PresenterMembersInjector.injectRemoteDataSource(instance, networkModelProvider);
    }
}
