/*
 * Connects FundRecordDetailActivity with its FundRecordDetailPresenter. A provider is captured at
 * construction, and on each injectMembers call the activity and that provider go to the shared
 * ActivityMembersInjector helper.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.fund.presenter.FundRecordDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundRecordDetailActivity_MembersInjector implements MembersInjector<FundRecordDetailActivity> {
    private final Provider<FundRecordDetailPresenter> presenterProvider;

    public FundRecordDetailActivity_MembersInjector(Provider<FundRecordDetailPresenter> presenterProvider) {
        // This check runs only with assertions enabled; with them disabled, a null provider is
        // accepted here.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FundRecordDetailActivity> create(Provider<FundRecordDetailPresenter> presenterProvider){
        return new FundRecordDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FundRecordDetailActivity instance) {
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // All presenter handling beyond this point lives in the shared helper, so changes to how
        // presenters are attached belong there.
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
