/*
 * Dagger members injector for FundAttentionRoostPresenter. It stores a database provider and a
 * network provider and hands them to PresenterMembersInjector, which sets the presenter's local
 * and remote data sources.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 基金关注小窝
 */
public final class PortfolioPresenterMembersInjector implements MembersInjector<FundAttentionRoostPresenter> {

    /**
     * Because this is true, the null checks on both providers are skipped, and null values are
     * stored as passed.
     */
    private static final boolean assertionsDisabled = true;

    @Override

    public void injectMembers(FundAttentionRoostPresenter instance) {

        // Delegates to injectPresenter, which can also be called directly on an instance that
        // already exists.
        injectPresenter(instance);

    }


    private final Provider<RealmDbHelper> dbProvider;

    private final Provider<NetworkServices> networkProvider;

    public PortfolioPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        if (!assertionsDisabled && dbProvider == null) {
            throw new AssertionError();
        }
        this.dbProvider = dbProvider;
        if (!assertionsDisabled && networkProvider == null) {
            throw new AssertionError();
        }
        this.networkProvider = networkProvider;
    }

    public static MembersInjector<FundAttentionRoostPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        return new PortfolioPresenterMembersInjector(dbProvider, networkProvider);
    }

    /**
     * A null presenter throws a NullPointerException before any injection. Otherwise dbProvider
     * fills the local source first and networkProvider fills the remote source after it.
     */
    public void injectPresenter(FundAttentionRoostPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            PresenterMembersInjector.injectLocalDataSource(instance, this.dbProvider);
            PresenterMembersInjector.injectRemoteDataSource(instance, this.networkProvider);
        }
    }
}
