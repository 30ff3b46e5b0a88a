/*
 * Injects a LoginRegistPresenter's data sources from two providers: the constructor or create
 * stores a database provider and a network provider, and injectMembers hands the presenter with
 * each provider to the shared PresenterMembersInjector helpers, local source first, then remote.
 */
package com.aldator.talicaiclient.presenter.login;

import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginRegistPresenterMembersInjector implements MembersInjector<LoginRegistPresenter> {
    /**
     * Set to true, so neither null check in the constructor fires and null providers are kept as
     * given.
     */
    private static final boolean assertionsDisabled = true;
    private final Provider<RealmDbHelper> dbProvider;
    private final Provider<NetworkServices> networkProvider;

    @Override
    public void injectMembers(LoginRegistPresenter instance) {
        this.injectPresenter(instance);
    }

    public LoginRegistPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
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

    /**
     * Static entry point that only wraps the constructor; each call returns a new injector holding
     * the same two provider references.
     */
    public static MembersInjector<LoginRegistPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
        return new LoginRegistPresenterMembersInjector(dbProvider, networkProvider);
    }

    public void injectPresenter(LoginRegistPresenter presenter) {
        // A null presenter is rejected here with a NullPointerException before either helper is
        // reached.
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            com.aldator.talicaiclient.base.PresenterMembersInjector.injectLocalDataSource(presenter, this.dbProvider);
            com.aldator.talicaiclient.base.PresenterMembersInjector.injectRemoteDataSource(presenter, this.networkProvider);
        }
    }
}
