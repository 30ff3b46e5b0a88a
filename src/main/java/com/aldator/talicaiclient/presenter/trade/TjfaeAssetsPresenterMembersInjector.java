/*
 * Sets the local and remote data sources on a TjfaeAssetsPresenter, using the RealmDbHelper and
 * NetworkServices providers through PresenterMembersInjector. The factory runs this right after
 * construction. Every request the presenter makes goes through remoteDataSource, so it must be set
 * before any of them.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TjfaeAssetsPresenterMembersInjector implements MembersInjector<TjfaeAssetsPresenter> {
	/**
	 * Source for the local data source.
	 */
	private final Provider<RealmDbHelper> dbProvider;
	/**
	 * Source for the remote data source behind the presenter's trade API calls.
	 */
	private final Provider<NetworkServices> networkProvider;

	@Override
	public void injectMembers(TjfaeAssetsPresenter instance) {
		injectPresenter(instance);
	}

	public TjfaeAssetsPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
		if (!true && dbProvider == null) {
			throw new AssertionError();
		}
		this.dbProvider = dbProvider;
		if (!true && networkProvider == null) {
			throw new AssertionError();
		}
		this.networkProvider = networkProvider;
	}

	public static MembersInjector<TjfaeAssetsPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
		return new TjfaeAssetsPresenterMembersInjector(dbProvider, networkProvider);
	}

	public void injectPresenter(TjfaeAssetsPresenter instance) {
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
