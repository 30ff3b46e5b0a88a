/*
 * Dagger factory for TjfaeAuthorizePresenter. Each get() builds a new presenter with the
 * no-argument constructor and runs the stored MembersInjector on it, so the returned instance
 * already has its data sources set.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TjfaeAuthorizePresenterFactory implements Factory<TjfaeAuthorizePresenter> {
	/**
	 * Injector applied to every presenter this factory creates; it is set once in the constructor.
	 */
	private final MembersInjector<TjfaeAuthorizePresenter> membersInjector;

	@Override
	public TjfaeAuthorizePresenter get() {
		return createPresenter();
	}

	public TjfaeAuthorizePresenterFactory(MembersInjector<TjfaeAuthorizePresenter> membersInjector) {
		if (!true && membersInjector == null) {
			throw new AssertionError();
		}
		this.membersInjector = membersInjector;
	}

	public TjfaeAuthorizePresenter createPresenter() {
		// injectMembers fills the fields of the new presenter and returns that same object.
		return MembersInjectors.injectMembers(membersInjector, new TjfaeAuthorizePresenter());
	}

	public static Factory<TjfaeAuthorizePresenter> create(MembersInjector<TjfaeAuthorizePresenter> membersInjector) {
		return new TjfaeAuthorizePresenterFactory(membersInjector);
	}
}
