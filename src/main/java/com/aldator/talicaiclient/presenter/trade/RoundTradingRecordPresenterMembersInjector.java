/*
 * Sets the local and remote data sources on a RoundTradingRecordPresenter, using the RealmDbHelper
 * and NetworkServices providers through PresenterMembersInjector. The factory calls this right
 * after construction. loadUnexpiredRecord depends on remoteDataSource, which stays null until
 * injectPresenter has run.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoundTradingRecordPresenterMembersInjector implements MembersInjector<RoundTradingRecordPresenter> {
	/**
	 * Source for the local data source.
	 */
	private final Provider<RealmDbHelper> dbProvider;
	/**
	 * Source for the remote data source used by the presenter's trade API call.
	 */
	private final Provider<NetworkServices> networkProvider;

	@Override
	public void injectMembers(RoundTradingRecordPresenter instance) {
		injectPresenter(instance);
	}

	public RoundTradingRecordPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
		if (!true && dbProvider == null) {
			throw new AssertionError();
		}
		this.dbProvider = dbProvider;
		if (!true && networkProvider == null) {
			throw new AssertionError();
		}
		this.networkProvider = networkProvider;
	}

	public static MembersInjector<RoundTradingRecordPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
		return new RoundTradingRecordPresenterMembersInjector(dbProvider, networkProvider);
	}

	public void injectPresenter(RoundTradingRecordPresenter instance) {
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
