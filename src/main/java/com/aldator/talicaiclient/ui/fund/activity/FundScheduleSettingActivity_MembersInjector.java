/*
 * Gives FundScheduleSettingActivity its presenter. A FundSchedulePresenter provider is stored at
 * construction and, on each injectMembers call, is passed with the activity to
 * ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundSchedulePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundScheduleSettingActivity_MembersInjector implements MembersInjector<FundScheduleSettingActivity> {
    /**
     * The field is typed to FundSchedulePresenter, whose name does not follow the activity's name,
     * so a search by activity name will not find this pairing.
     */
    private final Provider<FundSchedulePresenter> presenterProvider;

    public FundScheduleSettingActivity_MembersInjector(Provider<FundSchedulePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FundScheduleSettingActivity> create(Provider<FundSchedulePresenter> presenterProvider){
        return new FundScheduleSettingActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FundScheduleSettingActivity instance) {
        // A null activity throws here, before delegation.
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
