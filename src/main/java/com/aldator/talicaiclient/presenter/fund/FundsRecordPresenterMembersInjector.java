/*
 * Sets a FundsRecordPresenter's injected members from a Realm database helper provider and a
 * network services provider. injectMembers forwards to injectPresenter, which throws
 * NullPointerException for a null instance. It then passes each provider to
 * PresenterMembersInjector, local data source first and remote data source second; the presenter's
 * loaders then call remoteDataSource.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundsRecordPresenterMembersInjector implements MembersInjector<FundsRecordPresenter> {
    private final Provider<RealmDbHelper> dbProvider;

    private final Provider<NetworkServices> networkProvider;

    public FundsRecordPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        assert dbProvider != null;
        this.dbProvider = dbProvider;

        assert networkProvider != null;
        this.networkProvider = networkProvider;
    }

    @Override
    public void injectMembers(FundsRecordPresenter instance) {
        injectPresenter(instance);
    }

    public static MembersInjector<FundsRecordPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        return new FundsRecordPresenterMembersInjector(dbProvider, networkProvider);
    }

    public void injectPresenter(FundsRecordPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
        // The network provider supplies the remoteDataSource that every FundsRecordPresenter
        // loader calls.
        PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
    }
}
