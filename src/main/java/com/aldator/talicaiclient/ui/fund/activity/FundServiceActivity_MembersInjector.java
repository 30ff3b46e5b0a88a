/*
 * Supplies FundServiceActivity with a FundServicePresenter. It stores the provider once and hands
 * it, along with every activity given to injectMembers, to
 * ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.fund.presenter.FundServicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundServiceActivity_MembersInjector implements MembersInjector<FundServiceActivity> {
    private final Provider<FundServicePresenter> presenterProvider;

    public FundServiceActivity_MembersInjector(Provider<FundServicePresenter> presenterProvider) {
        // The assert guards the provider only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FundServiceActivity> create(Provider<FundServicePresenter> presenterProvider){
        // Equivalent to the constructor, but the result is typed as the MembersInjector interface.
        return new FundServiceActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FundServiceActivity instance) {
        // A null activity fails fast, before delegation.
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
