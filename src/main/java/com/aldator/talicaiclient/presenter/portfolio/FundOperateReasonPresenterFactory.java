/*
 * Dagger factory that builds each FundOperateReasonPresenter with its no-argument constructor and
 * then applies the stored MembersInjector, so each get returns a fresh, injected presenter.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * 添加小窝原因
 */
public final class FundOperateReasonPresenterFactory implements Factory<FundOperateReasonPresenter> {

    /**
     * Because this is true, the constructor skips its null check, and a null injector is accepted
     * as given.
     */
    private static final boolean assertionsDisabled = true;

    @Override

    public FundOperateReasonPresenter get() {

        return createInstance();

    }


    private final MembersInjector<FundOperateReasonPresenter> membersInjector;

    public FundOperateReasonPresenterFactory(MembersInjector<FundOperateReasonPresenter> membersInjector) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
    }

    /**
     * Members are injected after construction, so the presenter's data sources are unset during
     * its constructor.
     */
    public FundOperateReasonPresenter createInstance() {
        return MembersInjectors.injectMembers(this.membersInjector, new FundOperateReasonPresenter());
    }

    public static Factory<FundOperateReasonPresenter> create(MembersInjector<FundOperateReasonPresenter> membersInjector) {
        return new FundOperateReasonPresenterFactory(membersInjector);
    }

}
