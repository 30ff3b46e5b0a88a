/*
 * Fills a SetPersonalDataPresenter's data-source dependencies: the database and network providers
 * captured at construction are passed, in that order, to PresenterMembersInjector's local and
 * remote injection helpers whenever injectMembers or injectPresenter runs.
 */
package com.aldator.talicaiclient.presenter.login;

import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPersonalDataMembersInjector implements MembersInjector<SetPersonalDataPresenter> {
    /**
     * Always true, so both null checks in the constructor are skipped and null providers are
     * stored as given.
     */
    private static final boolean assertionsDisabled = true;
    private final Provider<RealmDbHelper> dbProvider;
    private final Provider<NetworkServices> networkProvider;

    @Override
    public void injectMembers(SetPersonalDataPresenter instance) {
        this.injectPresenter(instance);
    }

    public SetPersonalDataMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        if (!assertionsDisabled && dbProvider == null) {
            throw new AssertionError();
        } else {
            this.dbProvider = dbProvider;
            if (!assertionsDisabled && networkProvider == null) {
                throw new AssertionError();
            } else {
                this.networkProvider = networkProvider;
            }
        }
    }

    public static MembersInjector<SetPersonalDataPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        return new SetPersonalDataMembersInjector(dbProvider, networkProvider);
    }

    /**
     * Rejects a null presenter with a NullPointerException; otherwise the same provider objects
     * are passed on every call, so whether instances are fresh or reused depends on the providers
     * themselves.
     */
    public void injectPresenter(SetPersonalDataPresenter presenter) {
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            com.aldator.talicaiclient.base.PresenterMembersInjector.injectLocalDataSource(presenter, this.dbProvider);
            com.aldator.talicaiclient.base.PresenterMembersInjector.injectRemoteDataSource(presenter, this.networkProvider);
        }
    }
}
