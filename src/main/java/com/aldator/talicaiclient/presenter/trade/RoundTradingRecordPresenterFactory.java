/*
 * Dagger factory for RoundTradingRecordPresenter. Each get() builds a new presenter with the
 * no-argument constructor and runs the stored MembersInjector on it, so the returned instance
 * already has its local and remote data sources set.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RoundTradingRecordPresenterFactory implements Factory<RoundTradingRecordPresenter> {
	/**
	 * Injector applied to every presenter this factory creates; it is set once in the constructor.
	 */
	private final MembersInjector<RoundTradingRecordPresenter> membersInjector;

	@Override
	public RoundTradingRecordPresenter get() {
		return createPresenter();
	}

	public RoundTradingRecordPresenterFactory(MembersInjector<RoundTradingRecordPresenter> membersInjector) {
		if (!true && membersInjector == null) {
			throw new AssertionError();
		}
		this.membersInjector = membersInjector;
	}

	public RoundTradingRecordPresenter createPresenter() {
		// injectMembers fills the fields of the new presenter and returns that same object.
		return MembersInjectors.injectMembers(membersInjector, new RoundTradingRecordPresenter());
	}

	public static Factory<RoundTradingRecordPresenter> create(MembersInjector<RoundTradingRecordPresenter> membersInjector) {
		return new RoundTradingRecordPresenterFactory(membersInjector);
	}
}
