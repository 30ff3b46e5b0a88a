/*
 * Sets the local and remote data sources on a ReinvestOrdersPresenter, using the RealmDbHelper and
 * NetworkServices providers through PresenterMembersInjector. The factory runs this right after
 * construction, and that order matters: getOrders reads remoteDataSource, which is null until
 * injectPresenter has run.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReinvestOrdersPresenterMembersInjector implements MembersInjector<ReinvestOrdersPresenter> {
	/**
	 * Source for the local data source.
	 */
	private final Provider<RealmDbHelper> dbProvider;
	/**
	 * Source for the remote data source that the presenter's API calls go through.
	 */
	private final Provider<NetworkServices> networkProvider;

	@Override
	public void injectMembers(ReinvestOrdersPresenter instance) {
		injectPresenter(instance);
	}

	public ReinvestOrdersPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
		if (!true && dbProvider == null) {
			throw new AssertionError();
		}
		this.dbProvider = dbProvider;
		if (!true && networkProvider == null) {
			throw new AssertionError();
		}
		this.networkProvider = networkProvider;
	}

	public static MembersInjector<ReinvestOrdersPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
		return new ReinvestOrdersPresenterMembersInjector(dbProvider, networkProvider);
	}

	public void injectPresenter(ReinvestOrdersPresenter instance) {
		// A null presenter fails at once with a NullPointerException, before either provider is
		// used.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The local source is set first, then the remote one; each assignment goes through the
		// shared PresenterMembersInjector helpers.
		PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
		PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
	}
}
