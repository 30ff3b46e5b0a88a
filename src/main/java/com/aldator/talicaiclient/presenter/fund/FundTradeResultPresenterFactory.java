/*
 * Dagger factory for FundTradeResultPresenter. Each get() constructs a new instance, applies the
 * stored members injector to it, and returns the injected result, so no instance is ever shared
 * between calls. The static create() is the entry point that wraps an injector.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FundTradeResultPresenterFactory implements Factory<FundTradeResultPresenter> {
    private final MembersInjector<FundTradeResultPresenter> membersInjector;

    public FundTradeResultPresenterFactory(MembersInjector<FundTradeResultPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public FundTradeResultPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new FundTradeResultPresenter());
    }

    public static Factory<FundTradeResultPresenter> create(MembersInjector<FundTradeResultPresenter> membersInjector) {
        return new FundTradeResultPresenterFactory(membersInjector);
    }
}
