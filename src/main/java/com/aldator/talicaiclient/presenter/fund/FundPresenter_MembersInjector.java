/*
 * Fills the injected fields of a FundBuyingPresenter through Dagger's MembersInjector interface,
 * using the database and network providers held from construction. It sets the local data source
 * from the Realm helper provider and the remote data source from the network services provider,
 * through the shared presenter helper.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundPresenter_MembersInjector implements MembersInjector<FundBuyingPresenter> {
    private final Provider<RealmDbHelper> dbProvider;
    private final Provider<NetworkServices> networkProvider;

    /**
     * Both providers must be non-null; the asserts check this only when assertions are enabled.
     */
    public FundPresenter_MembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        assert dbProvider != null;
        this.dbProvider = dbProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
    }

    public static MembersInjector<FundBuyingPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        return new FundPresenter_MembersInjector(dbProvider, networkProvider);
    }

    @Override
    public void injectMembers(final FundBuyingPresenter instance) {
        injectPresenter(instance);
    }

    /**
     * A null instance fails at once with a NullPointerException. Otherwise both data sources are
     * set in the same order as for the card-select presenter.
     */
    public void injectPresenter(FundBuyingPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            PresenterMembersInjector.injectLocalDataSource(instance, this.dbProvider);
            PresenterMembersInjector.injectRemoteDataSource(instance, this.networkProvider);
        }
    }
}
