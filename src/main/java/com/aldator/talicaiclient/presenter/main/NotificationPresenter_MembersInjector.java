/*
 * Supplies a NotificationPresenter with its database and network sources. The constructor stores
 * both providers, and each injectMembers call forwards to injectFields, which hands them to
 * PresenterMembersInjector in that order.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationPresenter_MembersInjector implements MembersInjector<NotificationPresenter> {
	private static final boolean $assertionsDisabled;
	private final Provider<RealmDbHelper> dbProvider;
	private final Provider<NetworkServices> networkProvider;

	public NotificationPresenter_MembersInjector(Provider<RealmDbHelper> dbProvider,
												 Provider<NetworkServices> netProvider) {
		super();
		// Both provider checks are skipped because the static block sets the flag true, so nulls
		// pass through to the fields.
		if (!$assertionsDisabled && dbProvider == null) {
			throw new AssertionError();
		}
		this.dbProvider = dbProvider;

		if (!$assertionsDisabled && netProvider == null) {
			throw new AssertionError();
		}
		this.networkProvider = netProvider;
	}

	@Override
	public void injectMembers(NotificationPresenter instance) {
		injectFields(instance);
	}

	public static MembersInjector<NotificationPresenter> create(Provider<RealmDbHelper> dbProvider, Provider<NetworkServices> netProvider) {
		return new NotificationPresenter_MembersInjector(dbProvider, netProvider);
	}

	public void injectFields(NotificationPresenter instance) {
		// Unlike the constructor checks, this null test is unconditional and throws before any
		// provider is passed on.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		PresenterMembersInjector.injectLocalDataSource(instance, dbProvider);
		PresenterMembersInjector.injectRemoteDataSource(instance, networkProvider);
	}

	static {
		$assertionsDisabled = true;
	}
}
