/*
 * Supplies FollowedPresenter instances as a Dagger Factory. Each get call creates a new presenter
 * with the no-argument constructor, then runs the stored MembersInjector on it. A caller never
 * receives a presenter whose data sources are still empty.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FollowedPresenterFactory implements Factory<FollowedPresenter> {
    private final MembersInjector<FollowedPresenter> membersInjector;

    public FollowedPresenterFactory(MembersInjector<FollowedPresenter> paramMembersInjector) {
        // Enforced only when the JVM runs with assertions enabled.
        assert (paramMembersInjector != null);
        this.membersInjector = paramMembersInjector;
    }

    @Override
    public FollowedPresenter get() {
        return createPresenter();
    }

    public FollowedPresenter createPresenter() {
        return MembersInjectors.injectMembers(this.membersInjector, new FollowedPresenter());
    }

    public static Factory<FollowedPresenter> create(MembersInjector<FollowedPresenter> membersInjector) {
        return new FollowedPresenterFactory(membersInjector);
    }
}
