/*
 * Dagger factory whose product is FundAttentionRoostPresenter. It calls that class's no-argument
 * constructor and then runs the stored MembersInjector, so each get returns a fresh, injected
 * instance.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PortfolioPresenterFactory implements Factory<FundAttentionRoostPresenter> {

    /**
     * Because this is true, the constructor's null check is skipped, and a null injector is kept
     * without error.
     */
    private static final boolean assertionsDisabled = true;

    @Override

    public FundAttentionRoostPresenter get() {

        return createInstance();

    }


    private final MembersInjector<FundAttentionRoostPresenter> membersInjector;

    public PortfolioPresenterFactory(MembersInjector<FundAttentionRoostPresenter> membersInjector) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
    }

    /**
     * Injection follows construction, so the presenter's data sources are unset while its
     * constructor runs.
     */
    public FundAttentionRoostPresenter createInstance() {
        return MembersInjectors.injectMembers(this.membersInjector, new FundAttentionRoostPresenter());
    }

    public static Factory<FundAttentionRoostPresenter> create(MembersInjector<FundAttentionRoostPresenter> membersInjector) {
        return new PortfolioPresenterFactory(membersInjector);
    }

}
