/*
 * Fills a FundServicePresenter's injectable members from a Realm database helper provider and a
 * network services provider. injectMembers forwards to injectPresenter, which throws
 * NullPointerException for a null instance before doing anything else. It then passes the database
 * provider and then the network provider to the shared PresenterMembersInjector helpers, which set
 * the local and remote data sources.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundServicePresenterMembersInjector implements MembersInjector<FundServicePresenter> {
    private final Provider<RealmDbHelper> dbProvider;

    private final Provider<NetworkServices> networkProvider;

    public FundServicePresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        // These asserts only check when assertions are enabled; otherwise a null provider is
        // stored as given.
        assert dbProvider != null;
        this.dbProvider = dbProvider;

        assert networkProvider != null;
        this.networkProvider = networkProvider;
    }

    @Override
    public void injectMembers(FundServicePresenter instance) {
        injectPresenter(instance);
    }

    public static MembersInjector<FundServicePresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        return new FundServicePresenterMembersInjector(dbProvider, networkProvider);
    }

    public void injectPresenter(FundServicePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
        PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
    }
}
