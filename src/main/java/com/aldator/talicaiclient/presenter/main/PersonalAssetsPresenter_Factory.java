/*
 * Creates PersonalAssetsPresenter instances for Dagger: get builds a fresh presenter each time and
 * returns it after the stored members injector has filled its fields.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PersonalAssetsPresenter_Factory implements Factory<PersonalAssetsPresenter> {
	private static final boolean $assertionsDisabled;
	private final MembersInjector<PersonalAssetsPresenter> membersInjector;

	public PersonalAssetsPresenter_Factory(MembersInjector<PersonalAssetsPresenter> membersInjector) {
		super();
		// The flag is set true in the static block, so this never throws and a null injector is
		// accepted.
		if (!$assertionsDisabled && membersInjector == null) {
			throw new AssertionError();
		}

		this.membersInjector = membersInjector;
	}

	@Override
	public PersonalAssetsPresenter get() {
		return newInstance();
	}

	public PersonalAssetsPresenter newInstance() {
		return MembersInjectors.injectMembers(membersInjector, new PersonalAssetsPresenter());
	}

	public static Factory<PersonalAssetsPresenter> create(MembersInjector<PersonalAssetsPresenter> membersInjector) {
		return new PersonalAssetsPresenter_Factory(membersInjector);
	}

	static {
		$assertionsDisabled = true;
	}
}
