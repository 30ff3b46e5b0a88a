/*
 * Fills the injected fields of a FundCardSelectPresenter through Dagger's MembersInjector
 * interface, using the database and network providers held from construction. injectMembers
 * rejects a null instance with a NullPointerException. Otherwise it uses the shared presenter
 * helper to set the local data source from the Realm helper provider and the remote data source
 * from the network services provider.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundCardSelectPresenter_MembersInjector implements MembersInjector<FundCardSelectPresenter> {
    private final Provider<RealmDbHelper> dbProvider;
    private final Provider<NetworkServices> networkProvider;

    /**
     * Both providers must be non-null; the asserts check this only when assertions are enabled.
     */
    public FundCardSelectPresenter_MembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        assert dbProvider != null;
        this.dbProvider = dbProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
    }

    public static MembersInjector<FundCardSelectPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        return new FundCardSelectPresenter_MembersInjector(dbProvider, networkProvider);
    }

    @Override
    public void injectMembers(final FundCardSelectPresenter instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(FundCardSelectPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The providers themselves are passed to the helper, so when they are resolved depends
            // on the helper.
            PresenterMembersInjector.injectLocalDataSource(instance, this.dbProvider);
            PresenterMembersInjector.injectRemoteDataSource(instance, this.networkProvider);

        }
    }
}
