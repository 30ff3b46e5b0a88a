/*
 * Sets the local and remote data sources on a TjfaeAuthorizePresenter, using the RealmDbHelper and
 * NetworkServices providers through PresenterMembersInjector. The factory runs this right after
 * construction. getTjfaeProduct reads remoteDataSource, so it has to be set before that call.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TjfaeAuthorizePresenterMembersInjector implements MembersInjector<TjfaeAuthorizePresenter> {
	/**
	 * Source for the local data source.
	 */
	private final Provider<RealmDbHelper> dbProvider;
	/**
	 * Source for the remote data source used by the purchase URL request.
	 */
	private final Provider<NetworkServices> networkProvider;

	@Override
	public void injectMembers(TjfaeAuthorizePresenter instance) {
		injectPresenter(instance);
	}

	public TjfaeAuthorizePresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
		if (!true && dbProvider == null) {
			throw new AssertionError();
		}
		this.dbProvider = dbProvider;
		if (!true && networkProvider == null) {
			throw new AssertionError();
		}
		this.networkProvider = networkProvider;
	}

	public static MembersInjector<TjfaeAuthorizePresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
		return new TjfaeAuthorizePresenterMembersInjector(dbProvider, networkProvider);
	}

	public void injectPresenter(TjfaeAuthorizePresenter instance) {
		// A null target fails at once with a NullPointerException, before either provider is used.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The local source is set first, then the remote one, both through the shared
		// PresenterMembersInjector helpers.
		PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
		PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
	}
}
