/*
 * Sets the local and remote data sources on a ReinvestManagerPresenter, using the RealmDbHelper
 * and NetworkServices providers through PresenterMembersInjector. It is meant to run right after
 * the presenter is constructed, as TradePresenterFactory does, so the presenter never reaches
 * callers without its sources.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradePresenterMembersInjector implements MembersInjector<ReinvestManagerPresenter> {
	/**
	 * Source for the local data source.
	 */
	private final Provider<RealmDbHelper> dbProvider;
	/**
	 * Source for the remote data source.
	 */
	private final Provider<NetworkServices> networkProvider;

	@Override
	public void injectMembers(ReinvestManagerPresenter instance) {
		injectPresenter(instance);
	}

	public TradePresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
		if (!true && dbProvider == null) {
			throw new AssertionError();
		}
		this.dbProvider = dbProvider;
		if (!true && networkProvider == null) {
			throw new AssertionError();
		}
		this.networkProvider = networkProvider;
	}

	public static MembersInjector<ReinvestManagerPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
		return new TradePresenterMembersInjector(dbProvider, networkProvider);
	}

	public void injectPresenter(ReinvestManagerPresenter instance) {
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
