/*
 * Dagger factory that produces ReinvestManagerPresenter instances. Each get() builds a new
 * presenter with the no-argument constructor and runs the stored MembersInjector on it before
 * returning it.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TradePresenterFactory implements Factory<ReinvestManagerPresenter> {
	/**
	 * Injector for ReinvestManagerPresenter, set once in the constructor and applied to every new
	 * instance.
	 */
	private final MembersInjector<ReinvestManagerPresenter> membersInjector;

	@Override
	public ReinvestManagerPresenter get() {
		return createPresenter();
	}

	public TradePresenterFactory(MembersInjector<ReinvestManagerPresenter> membersInjector) {
		if (!true && membersInjector == null) {
			throw new AssertionError();
		}
		this.membersInjector = membersInjector;
	}

	public ReinvestManagerPresenter createPresenter() {
		// injectMembers fills the fields of the new presenter and returns that same object.
		return MembersInjectors.injectMembers(membersInjector, new ReinvestManagerPresenter());
	}

	public static Factory<ReinvestManagerPresenter> create(MembersInjector<ReinvestManagerPresenter> membersInjector) {
		return new TradePresenterFactory(membersInjector);
	}
}
