/*
 * Fills the injected fields of an InsurancePropsderInfoPresenter. It holds a provider for the
 * Realm database helper and one for the network services. On each injectMembers call it passes
 * them to the shared PresenterMembersInjector helpers, which set the presenter's local data source
 * and API manager.
 */
package com.aldator.talicaiclient.presenter.insurance;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsurancePropsderInfoPresenterMembersInjector implements MembersInjector<InsurancePropsderInfoPresenter> {
    private final Provider<RealmDbHelper> dbProvider;
    private final Provider<NetworkServices> networkProvider;

    /**
     * The second parameter supplies the network services and is stored as networkProvider.
     */
    public InsurancePropsderInfoPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> memberInjectorProvider) {
        assert dbProvider != null;
        this.dbProvider = dbProvider;
        assert memberInjectorProvider != null;
        this.networkProvider = memberInjectorProvider;
    }

    @Override
    public void injectMembers(InsurancePropsderInfoPresenter instance) {
        // A null target fails at once with a NullPointerException, before either provider is used.
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
        // The local data source is set before the API manager. The presenter needs both, because
        // proposer details are cached after each fetch.
        PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
        PresenterMembersInjector.injectApiManager(instance, networkProvider);
    }

    public static MembersInjector<InsurancePropsderInfoPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> memberInjectorProvider) {
        return new InsurancePropsderInfoPresenterMembersInjector(dbProvider, memberInjectorProvider);
    }
}
