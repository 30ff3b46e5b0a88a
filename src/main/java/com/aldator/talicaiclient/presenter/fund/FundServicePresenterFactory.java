/*
 * Dagger factory that returns a fresh FundServicePresenter on each get(), with members injected
 * through the stored injector before it is returned. create() wraps the injector in a new factory.
 * The presenter's @Inject constructor takes no arguments, so its dependencies arrive only through
 * member injection.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FundServicePresenterFactory implements Factory<FundServicePresenter> {
    private final MembersInjector<FundServicePresenter> membersInjector;

    public FundServicePresenterFactory(MembersInjector<FundServicePresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public FundServicePresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new FundServicePresenter());
    }

    public static Factory<FundServicePresenter> create(MembersInjector<FundServicePresenter> membersInjector) {
        return new FundServicePresenterFactory(membersInjector);
    }
}
