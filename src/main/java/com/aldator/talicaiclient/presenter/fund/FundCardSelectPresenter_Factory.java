/*
 * Supplies FundCardSelectPresenter instances through Dagger's Factory interface. Each get call
 * builds a new presenter with the no-argument constructor and then runs the members injector on
 * it, so its data sources are set before it is returned.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FundCardSelectPresenter_Factory implements Factory<FundCardSelectPresenter> {
    private final MembersInjector<FundCardSelectPresenter> membersInjector;

    public FundCardSelectPresenter_Factory(MembersInjector<FundCardSelectPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public FundCardSelectPresenter get() {
        return createInstance();
    }

    public FundCardSelectPresenter createInstance() {
        // Injection runs after construction, because the constructor sets nothing.
        return MembersInjectors.injectMembers(membersInjector, new FundCardSelectPresenter());
    }

    public static Factory<FundCardSelectPresenter> create(MembersInjector<FundCardSelectPresenter> membersInjector) {
        return new FundCardSelectPresenter_Factory(membersInjector);
    }
}
