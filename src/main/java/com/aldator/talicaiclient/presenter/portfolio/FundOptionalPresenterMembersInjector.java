/*
 * Dagger members injector for FundOptionalPresenter. It stores a database provider and a network
 * provider and gives them to PresenterMembersInjector, which sets the presenter's local and remote
 * data sources.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 批量添加自选
 */
public final class FundOptionalPresenterMembersInjector implements MembersInjector<FundOptionalPresenter> {

    /**
     * Because this is true, both null checks in the constructor are skipped, and the providers are
     * stored exactly as passed.
     */
    private static final boolean assertionsDisabled = true;

    @Override

    public void injectMembers(FundOptionalPresenter instance) {

        // Delegates to injectPresenter, which is also public for direct use on an existing
        // instance.
        injectPresenter(instance);

    }


    private final Provider<RealmDbHelper> dbProvider;

    private final Provider<NetworkServices> networkProvider;

    public FundOptionalPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        if (!assertionsDisabled && dbProvider == null) {
            throw new AssertionError();
        }
        this.dbProvider = dbProvider;
        if (!assertionsDisabled && networkProvider == null) {
            throw new AssertionError();
        }
        this.networkProvider = networkProvider;
    }

    public static MembersInjector<FundOptionalPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        return new FundOptionalPresenterMembersInjector(dbProvider, networkProvider);
    }

    /**
     * A null presenter throws a NullPointerException at once. Otherwise the local data source is
     * injected from dbProvider first, followed by the remote one from networkProvider.
     */
    public void injectPresenter(FundOptionalPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            PresenterMembersInjector.injectLocalDataSource(instance, this.dbProvider);
            PresenterMembersInjector.injectRemoteDataSource(instance, this.networkProvider);
        }
    }
}
