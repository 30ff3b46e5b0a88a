/*
 * Supplies FundDetailActivity with a FundDetailPresenter. It keeps a provider and hands it,
 * together with the activity, to the shared ActivityMembersInjector helper whenever injectMembers
 * is called.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.fund.presenter.FundDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundDetailActivity_MembersInjector implements MembersInjector<FundDetailActivity> {
    /**
     * The field holds a provider rather than a presenter, so this class keeps no presenter of its
     * own.
     */
    private final Provider<FundDetailPresenter> presenterProvider;

    public FundDetailActivity_MembersInjector(Provider<FundDetailPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FundDetailActivity> create(Provider<FundDetailPresenter> presenterProvider){
        return new FundDetailActivity_MembersInjector(presenterProvider);
    }

    /**
     * Each call forwards the same stored provider, whichever activity is passed in.
     */
    @Override
    public void injectMembers(FundDetailActivity instance) {
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
