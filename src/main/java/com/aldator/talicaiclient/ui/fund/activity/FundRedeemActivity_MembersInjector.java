/*
 * Injects a FundRedeemPresenter into FundRedeemActivity. It holds the presenter provider and
 * passes it, with each activity handed to injectMembers, to
 * ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.fund.presenter.FundRedeemPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundRedeemActivity_MembersInjector implements MembersInjector<FundRedeemActivity> {
    /**
     * The field is set once and is final, so one injector serves all its activities from the same
     * provider.
     */
    private final Provider<FundRedeemPresenter> presenterProvider;

    public FundRedeemActivity_MembersInjector(Provider<FundRedeemPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FundRedeemActivity> create(Provider<FundRedeemPresenter> presenterProvider){
        return new FundRedeemActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FundRedeemActivity instance) {
        // A null activity is refused before anything is delegated to the helper.
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
