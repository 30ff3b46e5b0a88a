/*
 * Wires FundOptionalActivity to a FundOptionalPresenter provider. Construction, or create, stores
 * the provider, and injectMembers hands the presenter setup to
 * ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.fund.presenter.FundOptionalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundOptionalActivity_MembersInjector implements MembersInjector<FundOptionalActivity> {
    /**
     * The field is typed to FundOptionalPresenter, so the helper receives a provider of exactly
     * that presenter class.
     */
    private final Provider<FundOptionalPresenter> presenterProvider;

    public FundOptionalActivity_MembersInjector(Provider<FundOptionalPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * This static entry point is equivalent to calling the constructor and returns the interface
     * type.
     */
    public static MembersInjector<FundOptionalActivity> create(Provider<FundOptionalPresenter> presenterProvider){
        return new FundOptionalActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FundOptionalActivity instance) {
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
