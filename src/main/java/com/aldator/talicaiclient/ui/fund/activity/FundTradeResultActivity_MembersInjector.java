/*
 * Injects a FundTradeResultPresenter from the presenter.fund package into FundTradeResultActivity.
 * The provider is stored at construction and forwarded, with each activity given to injectMembers,
 * to ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundTradeResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundTradeResultActivity_MembersInjector implements MembersInjector<FundTradeResultActivity> {
    private final Provider<FundTradeResultPresenter> presenterProvider;

    public FundTradeResultActivity_MembersInjector(Provider<FundTradeResultPresenter> presenterProvider) {
        // Only checked when assertions are enabled; otherwise a null provider is accepted.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FundTradeResultActivity> create(Provider<FundTradeResultPresenter> presenterProvider){
        return new FundTradeResultActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FundTradeResultActivity instance) {
        // A null activity throws here, so the helper is never called with null.
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
