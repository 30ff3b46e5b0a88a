/*
 * Dagger factory that creates each FundChartPresenter with its no-argument constructor and then
 * runs the stored MembersInjector on it, so every get returns a new, injected instance.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * 基金折线图
 */
public final class FundChartPresenterFactory implements Factory<FundChartPresenter> {

    /**
     * Because this is true, the constructor's null check is skipped and a null injector is stored
     * without error.
     */
    private static final boolean assertionsDisabled = true;

    @Override

    public FundChartPresenter get() {

        return createInstance();

    }


    private final MembersInjector<FundChartPresenter> membersInjector;

    public FundChartPresenterFactory(MembersInjector<FundChartPresenter> membersInjector) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
    }

    /**
     * Injection happens after construction, so the data sources are not yet set while the
     * constructor runs.
     */
    public FundChartPresenter createInstance() {
        return MembersInjectors.injectMembers(this.membersInjector, new FundChartPresenter());
    }

    public static Factory<FundChartPresenter> create(MembersInjector<FundChartPresenter> membersInjector) {
        return new FundChartPresenterFactory(membersInjector);
    }
}
