/*
 * Sets the data-source fields of an InsurancePresenterImpl. injectMembers calls injectFields,
 * which stops with a NullPointerException on a null instance. It then hands the database provider
 * and the network provider to the PresenterMembersInjector helpers. MainPresenterFactory-style
 * factories call it straight after constructing the presenter, so the data sources are in place
 * before the presenter is used.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenterMembersInjector implements MembersInjector<InsurancePresenterImpl> {
    /**
     * Provider of the Realm helper used as the local data source.
     */
    private final Provider<RealmDbHelper> dbProvider;

    private final Provider<NetworkServices> networkProvider;

    /**
     * Asserts take effect only when JVM assertions are enabled.
     */
    public MainPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        assert dbProvider != null;
        this.dbProvider = dbProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
    }

    public static MembersInjector<InsurancePresenterImpl> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        return new MainPresenterMembersInjector(dbProvider, networkProvider);
    }

    @Override
    public void injectMembers(InsurancePresenterImpl instance) {
        injectFields(instance);
    }

    public void injectFields(InsurancePresenterImpl instance) {
        // Rejects a null target up front with a descriptive message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Injects the local source before the remote one, passing each Provider as it is.
        PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
        PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
    }
}
