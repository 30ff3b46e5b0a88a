/*
 * Dagger factory that creates each FundOptionalPresenter with its no-argument constructor and then
 * runs the stored MembersInjector on it, so every get returns a new, injected presenter.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * 批量添加自选
 */
public final class FundOptionalPresenterFactory implements Factory<FundOptionalPresenter> {

    /**
     * Because this is true, the constructor's null check does not run, and a null injector is
     * stored as passed.
     */
    private static final boolean assertionsDisabled = true;

    @Override

    public FundOptionalPresenter get() {

        return createInstance();

    }


    private final MembersInjector<FundOptionalPresenter> membersInjector;

    public FundOptionalPresenterFactory(MembersInjector<FundOptionalPresenter> membersInjector) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
    }

    /**
     * The data sources are injected only after construction, so the constructor cannot use them.
     */
    public FundOptionalPresenter createInstance() {
        return MembersInjectors.injectMembers(this.membersInjector, new FundOptionalPresenter());
    }

    public static Factory<FundOptionalPresenter> create(MembersInjector<FundOptionalPresenter> membersInjector) {
        return new FundOptionalPresenterFactory(membersInjector);
    }
}
