/*
 * Fills the injected fields of a PostInsurancePresenter. It holds providers for the Realm database
 * helper and the network services. On each injectMembers call it passes them to the shared
 * PresenterMembersInjector helpers, which set the presenter's local data source and API manager.
 */
package com.aldator.talicaiclient.presenter.insurance;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostInsurancePresenterMembersInjector implements MembersInjector<PostInsurancePresenter> {
    private final Provider<RealmDbHelper> dbProvider;
    private final Provider<NetworkServices> networkProvider;

    /**
     * The second parameter supplies the network services and is stored as networkProvider.
     */
    public PostInsurancePresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> memberInjectorProvider) {
        assert dbProvider != null;
        this.dbProvider = dbProvider;
        assert memberInjectorProvider != null;
        this.networkProvider = memberInjectorProvider;
    }

    @Override
    public void injectMembers(PostInsurancePresenter instance) {
        // A null target fails at once with a NullPointerException, before either provider is used.
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
        PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
        // The API manager set here is what loadInsuranceData uses to reach the insurance API.
        PresenterMembersInjector.injectApiManager(instance, networkProvider);
    }

    public static MembersInjector<PostInsurancePresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> memberInjectorProvider) {
        return new PostInsurancePresenterMembersInjector(dbProvider, memberInjectorProvider);
    }
}
