package com.aldator.talicaiclient.presenter.main;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets a DynamicPresenter's local and remote data sources from the two providers held here.
 */
public final class DynamicPresenterMembersInjector implements MembersInjector<DynamicPresenter> {
    private final Provider<RealmDbHelper> dbRepositoryProvider;
    private final Provider<NetworkServices> networkRepositoryProvider;

    public DynamicPresenterMembersInjector(Provider<RealmDbHelper> dbRepositoryProvider, Provider<NetworkServices> networkRepositoryProvider) {
        // These asserts only run when assertions are enabled. Otherwise a null provider is stored
        // and only fails later, during injection.
        assert dbRepositoryProvider != null;
        this.dbRepositoryProvider = dbRepositoryProvider;
        assert networkRepositoryProvider != null;
        this.networkRepositoryProvider = networkRepositoryProvider;
    }

    public static MembersInjector<DynamicPresenter> create(Provider<RealmDbHelper> dbRepositoryProvider, Provider<NetworkServices> networkRepositoryProvider) {
        return new DynamicPresenterMembersInjector(dbRepositoryProvider, networkRepositoryProvider);
    }

    @Override
    public void injectMembers(DynamicPresenter instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(DynamicPresenter instance) {
        // Injecting into null is rejected before either data source is touched, so a failed call
        // leaves nothing half-set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        PresenterMembersInjector.injectLocalDataSource(instance, this.dbRepositoryProvider);
        PresenterMembersInjector.injectRemoteDataSource(instance, this.networkRepositoryProvider);
    }
}
