/*
 * Dagger factory for TjfaeAssetsPresenter. Each get() builds a new presenter with the no-argument
 * constructor and runs the stored MembersInjector on it, so the returned instance can make its
 * four API requests right away.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TjfaeAssetsPresenterFactory implements Factory<TjfaeAssetsPresenter> {
	/**
	 * Injector applied to every presenter this factory creates; it is set once in the constructor.
	 */
	private final MembersInjector<TjfaeAssetsPresenter> membersInjector;

	@Override
	public TjfaeAssetsPresenter get() {
		return createPresenter();
	}

	public TjfaeAssetsPresenterFactory(MembersInjector<TjfaeAssetsPresenter> membersInjector) {
		if (!true && membersInjector == null) {
			throw new AssertionError();
		}
		this.membersInjector = membersInjector;
	}

	public TjfaeAssetsPresenter createPresenter() {
		// injectMembers fills the fields of the new presenter and returns that same object.
		return MembersInjectors.injectMembers(membersInjector, new TjfaeAssetsPresenter());
	}

	public static Factory<TjfaeAssetsPresenter> create(MembersInjector<TjfaeAssetsPresenter> membersInjector) {
		return new TjfaeAssetsPresenterFactory(membersInjector);
	}
}
