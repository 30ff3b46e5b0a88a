/*
 * Builds LoginRegistPresenter instances for Dagger: get delegates to createPresenter, which
 * constructs a new presenter and runs the stored members injector on it before returning it, so
 * each call yields a distinct, injected instance.
 */
package com.aldator.talicaiclient.presenter.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InjectedPresenterFactory implements Factory<LoginRegistPresenter> {
    /**
     * Because this is true, the constructor's null check never runs and a null injector is stored
     * unchanged.
     */
    private static final boolean assertionsDisabled = true;
    private final MembersInjector<LoginRegistPresenter> membersInjector;

    @Override
    public LoginRegistPresenter get() {
        return this.createPresenter();
    }

    public InjectedPresenterFactory(MembersInjector<LoginRegistPresenter> membersInjector) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        } else {
            this.membersInjector = membersInjector;
        }
    }

    public LoginRegistPresenter createPresenter() {
        return MembersInjectors.injectMembers(this.membersInjector, new LoginRegistPresenter());
    }

    public static Factory<LoginRegistPresenter> create(MembersInjector<LoginRegistPresenter> membersInjector) {
        return new InjectedPresenterFactory(membersInjector);
    }
}
