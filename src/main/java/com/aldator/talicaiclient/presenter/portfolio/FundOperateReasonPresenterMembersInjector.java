/*
 * Dagger members injector for FundOperateReasonPresenter. It keeps a database provider and a
 * network provider, and it passes them to PresenterMembersInjector to set the presenter's local
 * and remote data sources.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundOperateReasonPresenterMembersInjector implements MembersInjector<FundOperateReasonPresenter> {

    /**
     * Because this is true, the constructor's checks against null providers are skipped, and
     * whatever is passed is stored.
     */
    private static final boolean assertionsDisabled = true;

    @Override

    public void injectMembers(FundOperateReasonPresenter instance) {

        // Forwards to injectPresenter, which holds the null check and the actual injection steps.
        injectPresenter(instance);

    }


    private final Provider<RealmDbHelper> dbProvider;

    private final Provider<NetworkServices> networkProvider;

    public FundOperateReasonPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        if (!assertionsDisabled && dbProvider == null) {
            throw new AssertionError();
        }
        this.dbProvider = dbProvider;
        if (!assertionsDisabled && networkProvider == null) {
            throw new AssertionError();
        }
        this.networkProvider = networkProvider;
    }

    public static MembersInjector<FundOperateReasonPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        return new FundOperateReasonPresenterMembersInjector(dbProvider, networkProvider);
    }

    /**
     * A null presenter throws a NullPointerException before anything is injected. Otherwise the
     * local data source is set from dbProvider, then the remote data source from networkProvider.
     */
    public void injectPresenter(FundOperateReasonPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            PresenterMembersInjector.injectLocalDataSource(instance, this.dbProvider);
            PresenterMembersInjector.injectRemoteDataSource(instance, this.networkProvider);
        }
    }

}
