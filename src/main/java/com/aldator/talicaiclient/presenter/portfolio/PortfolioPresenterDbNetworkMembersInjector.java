/*
 * Dagger members injector whose target is TradeResultPresenter. It keeps providers for the Realm
 * database helper and the network services, and it passes them to PresenterMembersInjector to set
 * the presenter's local and remote data sources.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PortfolioPresenterDbNetworkMembersInjector implements MembersInjector<TradeResultPresenter> {

    /**
     * Because this is true, the constructor never checks its providers for null and stores them as
     * given.
     */
    private static final boolean assertionsDisabled = true;

    @Override

    public void injectMembers(TradeResultPresenter instance) {

        // Forwards to injectPresenter, which performs the null check and both injections.
        injectPresenter(instance);

    }


    private final Provider<RealmDbHelper> dbProvider;

    private final Provider<NetworkServices> networkProvider;

    public PortfolioPresenterDbNetworkMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        if (!assertionsDisabled && dbProvider == null) {
            throw new AssertionError();
        }
        this.dbProvider = dbProvider;
        if (!assertionsDisabled && networkProvider == null) {
            throw new AssertionError();
        }
        this.networkProvider = networkProvider;
    }

    public static MembersInjector<TradeResultPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        return new PortfolioPresenterDbNetworkMembersInjector(dbProvider, networkProvider);
    }

    /**
     * A null presenter fails with a NullPointerException. Otherwise the local source is injected
     * from dbProvider, and then the remote source from networkProvider.
     */
    public void injectPresenter(TradeResultPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            PresenterMembersInjector.injectLocalDataSource(instance, this.dbProvider);
            PresenterMembersInjector.injectRemoteDataSource(instance, this.networkProvider);
        }
    }
}
