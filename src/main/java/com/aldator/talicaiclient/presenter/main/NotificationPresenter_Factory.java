/*
 * Creates NotificationPresenter instances for Dagger: each get call constructs a new presenter,
 * has the stored members injector fill its fields and returns it, so no instance is reused.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
	private static final boolean $assertionsDisabled;
	private final MembersInjector<NotificationPresenter> membersInjector;

	public NotificationPresenter_Factory(MembersInjector<NotificationPresenter> membersInjector) {
		super();
		// This check never throws, since the static block sets the flag true; a null injector is
		// kept as given.
		if (!$assertionsDisabled && membersInjector == null) {
			throw new AssertionError();
		}

		this.membersInjector = membersInjector;
	}

	@Override
	public NotificationPresenter get() {
		return newInstance();
	}

	public NotificationPresenter newInstance() {
		return MembersInjectors.injectMembers(membersInjector, new NotificationPresenter());
	}

	public static Factory<NotificationPresenter> create(MembersInjector<NotificationPresenter> membersInjector) {
		return new NotificationPresenter_Factory(membersInjector);
	}

	static {
		$assertionsDisabled = true;
	}
}
