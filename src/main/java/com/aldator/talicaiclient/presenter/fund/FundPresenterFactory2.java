/*
 * Dagger factory that builds a new FundTradeVerifyCodePresenter on every get() call and runs it
 * through the stored members injector before returning it, so injected fields are set before any
 * caller sees the presenter. The static create() wraps an injector in a new factory.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FundPresenterFactory2 implements Factory<FundTradeVerifyCodePresenter> {
    private final MembersInjector<FundTradeVerifyCodePresenter> membersInjector;

    public FundPresenterFactory2(MembersInjector<FundTradeVerifyCodePresenter> membersInjector) {
        // A Java assert only runs when assertions are enabled, so otherwise a null injector is
        // stored and fails later in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public FundTradeVerifyCodePresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new FundTradeVerifyCodePresenter());
    }

    public static Factory<FundTradeVerifyCodePresenter> create(MembersInjector<FundTradeVerifyCodePresenter> membersInjector) {
        return new FundPresenterFactory2(membersInjector);
    }
}
