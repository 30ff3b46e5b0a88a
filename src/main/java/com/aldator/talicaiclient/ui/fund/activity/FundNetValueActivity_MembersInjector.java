/*
 * Injects a FundNetValuePresenter into FundNetValueActivity. It stores the presenter provider once
 * and forwards it, with each activity given to injectMembers, to
 * ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.fund.presenter.FundNetValuePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundNetValueActivity_MembersInjector implements MembersInjector<FundNetValueActivity> {
    private final Provider<FundNetValuePresenter> presenterProvider;

    public FundNetValueActivity_MembersInjector(Provider<FundNetValuePresenter> presenterProvider) {
        // The provider is checked only when assertions are enabled; otherwise a null is stored as
        // it is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FundNetValueActivity> create(Provider<FundNetValuePresenter> presenterProvider){
        return new FundNetValueActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FundNetValueActivity instance) {
        // Rejecting null here means the helper is never called with a null activity.
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
