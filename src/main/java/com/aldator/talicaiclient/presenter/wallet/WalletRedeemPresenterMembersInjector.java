/*
 * Sets the local and remote data-source fields of a WalletRedeemPresenter. create keeps a database
 * provider and a network provider. injectMembers checks the presenter and passes it with each
 * provider to the shared PresenterMembersInjector helpers.
 */
package com.aldator.talicaiclient.presenter.wallet;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletRedeemPresenterMembersInjector implements MembersInjector<WalletRedeemPresenter> {

    private final Provider<RealmDbHelper> dbProvider;
    private final Provider<NetworkServices> networkProvider;

    public WalletRedeemPresenterMembersInjector(Provider<RealmDbHelper> dbProvider,
            Provider<NetworkServices> networkProvider) {
        // These checks only run with assertions enabled. Without them a null provider is kept and
        // surfaces when injectMembers uses it.
        assert dbProvider != null;
        this.dbProvider = dbProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
    }

    public static MembersInjector<WalletRedeemPresenter> create(Provider<RealmDbHelper> dbProvider,
            Provider<NetworkServices> networkProvider) {
        return new WalletRedeemPresenterMembersInjector(dbProvider, networkProvider);
    }

    public void injectMembers(WalletRedeemPresenter instance) {
        // A null presenter is refused before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The local source is set first, then the remote one that the presenter's network calls
        // read through remoteDataSource.
        PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
        PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
    }
}
