/*
 * Dagger factory for SettingNewRound52WeekPresenter. Each get() builds a new presenter with the
 * no-argument constructor and runs the stored MembersInjector on it. The returned instance
 * therefore already has the remote data source that createTradePlan and updateTradePlan call.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SettingNewRound52WeekPresenterFactory implements Factory<SettingNewRound52WeekPresenter> {
	/**
	 * Injector applied to every presenter this factory creates; it is set once in the constructor.
	 */
	private final MembersInjector<SettingNewRound52WeekPresenter> membersInjector;

	@Override
	public SettingNewRound52WeekPresenter get() {
		return createPresenter();
	}

	public SettingNewRound52WeekPresenterFactory(MembersInjector<SettingNewRound52WeekPresenter> membersInjector) {
		if (!true && membersInjector == null) {
			throw new AssertionError();
		}
		this.membersInjector = membersInjector;
	}

	public SettingNewRound52WeekPresenter createPresenter() {
		// injectMembers fills the fields of the new presenter and returns that same object to the
		// caller.
		return MembersInjectors.injectMembers(membersInjector, new SettingNewRound52WeekPresenter());
	}

	public static Factory<SettingNewRound52WeekPresenter> create(MembersInjector<SettingNewRound52WeekPresenter> membersInjector) {
		return new SettingNewRound52WeekPresenterFactory(membersInjector);
	}
}
