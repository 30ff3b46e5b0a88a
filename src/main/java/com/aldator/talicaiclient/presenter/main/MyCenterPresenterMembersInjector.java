/*
 * Injects the Realm-backed local data source and the network remote data source into a
 * MyCenterPresenter. injectMembers forwards to injectFields, which throws on null and then calls
 * the two PresenterMembersInjector helpers. The presenter's loaders use both sources, so injection
 * must come before any of them run; MyCenterPresenterFactory applies it at creation.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCenterPresenterMembersInjector implements MembersInjector<MyCenterPresenter> {
    /**
     * Provider for the local database helper that profile data is persisted through.
     */
    private final Provider<RealmDbHelper> dbProvider;

    private final Provider<NetworkServices> networkProvider;

    /**
     * Asserts here run only when JVM assertions are on.
     */
    public MyCenterPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        assert dbProvider != null;
        this.dbProvider = dbProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
    }

    public static MembersInjector<MyCenterPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        return new MyCenterPresenterMembersInjector(dbProvider, networkProvider);
    }

    @Override
    public void injectMembers(MyCenterPresenter instance) {
        injectFields(instance);
    }

    public void injectFields(MyCenterPresenter instance) {
        // A null instance is rejected before any helper call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Local source first, then remote; each Provider is passed as it is.
        PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
        PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
    }

}
