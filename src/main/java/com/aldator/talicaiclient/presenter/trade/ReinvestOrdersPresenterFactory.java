/*
 * Dagger factory for ReinvestOrdersPresenter. Each get() builds a new presenter with the
 * no-argument constructor and runs the stored MembersInjector on it before returning it, so every
 * instance it hands out already has its data sources set.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReinvestOrdersPresenterFactory implements Factory<ReinvestOrdersPresenter> {
	/**
	 * Fills the presenter's data sources; it is set once in the constructor and reused for every
	 * instance.
	 */
	private final MembersInjector<ReinvestOrdersPresenter> membersInjector;

	@Override
	public ReinvestOrdersPresenter get() {
		return createPresenter();
	}

	public ReinvestOrdersPresenterFactory(MembersInjector<ReinvestOrdersPresenter> membersInjector) {
		if (!true && membersInjector == null) {
			throw new AssertionError();
		}
		this.membersInjector = membersInjector;
	}

	public ReinvestOrdersPresenter createPresenter() {
		// MembersInjectors.injectMembers runs the injector on the new object and returns that same
		// object.
		return MembersInjectors.injectMembers(membersInjector, new ReinvestOrdersPresenter());
	}

	public static Factory<ReinvestOrdersPresenter> create(MembersInjector<ReinvestOrdersPresenter> membersInjector) {
		return new ReinvestOrdersPresenterFactory(membersInjector);
	}
}
