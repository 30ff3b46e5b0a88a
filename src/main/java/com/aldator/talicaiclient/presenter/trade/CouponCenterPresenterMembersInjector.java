/*
 * Fills a CouponCenterPresenter that already exists with its data sources. The database-helper
 * provider and the network-services provider kept here go to the base presenter's injector for the
 * local and remote source members.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.BasePresenterImplMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponCenterPresenterMembersInjector implements MembersInjector<CouponCenterPresenter> {

    private final Provider<RealmDbHelper> dbModelProvider;

    private final Provider<NetworkServices> networkModelProvider;

    /**
     * The asserts catch null providers only when assertions are enabled; otherwise each provider
     * is stored as given and reused for every presenter injected.
     */
    @SuppressWarnings("ConstantConditions")

    public CouponCenterPresenterMembersInjector(Provider<RealmDbHelper> dbModelProvider, Provider<NetworkServices> networkModelProvider) {
        assert dbModelProvider != null;
        this.dbModelProvider = dbModelProvider;
        assert networkModelProvider != null;
        this.networkModelProvider = networkModelProvider;
    }

    public static MembersInjector<CouponCenterPresenter> create(Provider<RealmDbHelper> dbModelProvider, Provider<NetworkServices> networkModelProvider) {
        return new CouponCenterPresenterMembersInjector(dbModelProvider, networkModelProvider);
    }

    @Override
    public void injectMembers(CouponCenterPresenter instance) {
        injectPresenter(instance);
    }

    /**
     * A null presenter throws a NullPointerException before any provider is touched; after that
     * the local source is set before the remote one.
     */
    public void injectPresenter(CouponCenterPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BasePresenterImplMembersInjector.injectLocalDataSource(instance, dbModelProvider);
        BasePresenterImplMembersInjector.injectRemoteDataSource(instance, networkModelProvider);
    }

}
