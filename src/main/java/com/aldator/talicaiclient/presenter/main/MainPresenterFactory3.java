/*
 * Supplies UserListPresenter instances as a Dagger Factory. Each get call makes a fresh presenter
 * with its no-argument constructor and runs the stored MembersInjector on it before returning it.
 * The presenter's data sources are therefore set by the time the caller has it.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MainPresenterFactory3
        implements Factory<UserListPresenter> {
    private final MembersInjector<UserListPresenter> membersInjector;

    public MainPresenterFactory3(MembersInjector<UserListPresenter> paramMembersInjector) {
        // Only checked when assertions are enabled in the JVM.
        assert (paramMembersInjector != null);
        this.membersInjector = paramMembersInjector;
    }

    public UserListPresenter createPresenter() {
        return MembersInjectors.injectMembers(this.membersInjector, new UserListPresenter());
    }

    public static Factory<UserListPresenter> create(MembersInjector<UserListPresenter> membersInjector) {
        return new MainPresenterFactory3(membersInjector);
    }

    @Override
    public UserListPresenter get() {
        return createPresenter();
    }
}
