/*
 * Fills the injectable members of a FundTradeVerifyCodePresenter from two providers, one for the
 * Realm database helper and one for network services. injectMembers delegates to injectPresenter,
 * which rejects a null instance and then hands each provider to the shared
 * PresenterMembersInjector helpers. The local source is injected first, then the remote one.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundPresenterMembersInjector implements MembersInjector<FundTradeVerifyCodePresenter> {
    private final Provider<RealmDbHelper> dbProvider;

    private final Provider<NetworkServices> networkProvider;

    public FundPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        assert dbProvider != null;
        this.dbProvider = dbProvider;

        assert networkProvider != null;
        this.networkProvider = networkProvider;
    }

    @Override
    public void injectMembers(FundTradeVerifyCodePresenter instance) {
        injectPresenter(instance);
    }

    public static MembersInjector<FundTradeVerifyCodePresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        return new FundPresenterMembersInjector(dbProvider, networkProvider);
    }

    /**
     * Kept public so it can be called directly as well as through injectMembers; both paths
     * perform the same null check.
     */
    public void injectPresenter(FundTradeVerifyCodePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The Provider objects themselves are passed, so when get() is called on them is left to
        // the helper, not decided here.
        PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
        PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
    }
}
