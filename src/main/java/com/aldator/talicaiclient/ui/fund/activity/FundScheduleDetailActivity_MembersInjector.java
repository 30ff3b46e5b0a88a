/*
 * Supplies FundScheduleDetailActivity with a FundScheduleDetailPresenter taken from the
 * presenter.fund package. The provider is stored at construction and passed with the activity to
 * the shared injectPresenter helper.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundScheduleDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundScheduleDetailActivity_MembersInjector implements MembersInjector<FundScheduleDetailActivity> {
    private final Provider<FundScheduleDetailPresenter> presenterProvider;

    public FundScheduleDetailActivity_MembersInjector(Provider<FundScheduleDetailPresenter> presenterProvider) {
        // This check is active only when assertions are enabled in the running JVM.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Returns a new injector typed as the MembersInjector interface.
     */
    public static MembersInjector<FundScheduleDetailActivity> create(Provider<FundScheduleDetailPresenter> presenterProvider){
        return new FundScheduleDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FundScheduleDetailActivity instance) {
        // A null activity stops here, before the helper is reached.
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
