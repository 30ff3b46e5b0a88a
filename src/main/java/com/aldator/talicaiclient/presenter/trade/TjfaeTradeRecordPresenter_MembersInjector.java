/*
 * Fills the inherited dependencies of a TjfaeTradeRecordPresenter after construction. It keeps
 * providers for the Realm database helper and the network services and hands them to the base
 * presenter's injector, so the presenter's own code needs no injection logic of its own.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.BasePresenterImpl_MembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TjfaeTradeRecordPresenter_MembersInjector implements MembersInjector<TjfaeTradeRecordPresenter> {
    private static final boolean assertionsDisabled = true;
    private final Provider<RealmDbHelper> dbProvider;
    private final Provider<NetworkServices> networkProvider;

    /**
     * Providers are kept as they are, not resolved; they are read only when injectMembers runs.
     */
    public TjfaeTradeRecordPresenter_MembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        if (!assertionsDisabled && dbProvider == null) {
            throw new AssertionError();
        }
        this.dbProvider = dbProvider;
        if (!assertionsDisabled && networkProvider == null) {
            throw new AssertionError();
        }
        this.networkProvider = networkProvider;
    }

    /**
     * Throws NullPointerException on a null target before any injection, then sets the database
     * helper and the network services in that order through the base class injector.
     */
    public void injectMembers(TjfaeTradeRecordPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BasePresenterImpl_MembersInjector.injectDb(instance, this.dbProvider);
        BasePresenterImpl_MembersInjector.injectNetwork(instance, this.networkProvider);
    }

    /**
     * Static creation method used by the Dagger wiring to obtain this injector.
     */
    public static MembersInjector<TjfaeTradeRecordPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        return new TjfaeTradeRecordPresenter_MembersInjector(dbProvider, networkProvider);
    }
}
