package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory with no caching. Every get() builds and injects a new DynamicPresenter.
 */
public final class DynamicPresenterFactory implements Factory<DynamicPresenter> {
    private final MembersInjector<DynamicPresenter> membersInjector;

    public DynamicPresenterFactory(MembersInjector<DynamicPresenter> paramMembersInjector) {
        assert (paramMembersInjector != null);
        this.membersInjector = paramMembersInjector;
    }

    @Override
    public DynamicPresenter get() {
        return createPresenter();
    }

    public DynamicPresenter createPresenter() {
        // The presenter is constructed first and then injected, so its data sources are set before
        // it is returned.
        return MembersInjectors.injectMembers(this.membersInjector, new DynamicPresenter());
    }

    public static Factory<DynamicPresenter> create(MembersInjector<DynamicPresenter> membersInjector) {
        return new DynamicPresenterFactory(membersInjector);
    }
}
