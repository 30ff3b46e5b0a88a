/*
 * Injects a FundTradeResultPresenter's members from two providers: a Realm database helper and
 * network services. injectMembers delegates to injectPresenter, which refuses a null instance with
 * a NullPointerException and then calls PresenterMembersInjector twice. The local data source is
 * set from the database provider first, then the remote data source from the network provider.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundTradeResultPresenterMembersInjector implements MembersInjector<FundTradeResultPresenter> {
    private final Provider<RealmDbHelper> dbProvider;

    private final Provider<NetworkServices> networkProvider;

    public FundTradeResultPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        assert dbProvider != null;
        this.dbProvider = dbProvider;

        assert networkProvider != null;
        this.networkProvider = networkProvider;
    }

    @Override
    public void injectMembers(FundTradeResultPresenter instance) {
        injectPresenter(instance);
    }

    public static MembersInjector<FundTradeResultPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        return new FundTradeResultPresenterMembersInjector(dbProvider, networkProvider);
    }

    /**
     * The null check runs before either helper call, so a null instance never reaches the shared
     * injection code.
     */
    public void injectPresenter(FundTradeResultPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
        PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
    }
}
