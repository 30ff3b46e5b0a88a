/*
 * Sets the local and remote data sources on a SettingNewRound52WeekPresenter, using the
 * RealmDbHelper and NetworkServices providers through PresenterMembersInjector. The factory runs
 * this right after construction. Both plan requests read remoteDataSource, so it has to be set
 * before either is called.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingNewRound52WeekPresenterMembersInjector implements MembersInjector<SettingNewRound52WeekPresenter> {
	/**
	 * Source for the local data source.
	 */
	private final Provider<RealmDbHelper> dbProvider;
	/**
	 * Source for the remote data source used for the plan create and update calls.
	 */
	private final Provider<NetworkServices> networkProvider;

	@Override
	public void injectMembers(SettingNewRound52WeekPresenter instance) {
		injectPresenter(instance);
	}

	public SettingNewRound52WeekPresenterMembersInjector(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
		if (!true && dbProvider == null) {
			throw new AssertionError();
		}
		this.dbProvider = dbProvider;
		if (!true && networkProvider == null) {
			throw new AssertionError();
		}
		this.networkProvider = networkProvider;
	}

	public static MembersInjector<SettingNewRound52WeekPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> networkProvider) {
		return new SettingNewRound52WeekPresenterMembersInjector(dbProvider, networkProvider);
	}

	public void injectPresenter(SettingNewRound52WeekPresenter instance) {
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
