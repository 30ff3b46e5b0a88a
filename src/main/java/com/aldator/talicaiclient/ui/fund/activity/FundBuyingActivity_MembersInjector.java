/*
 * Injects the presenter for FundBuyingActivity. A FundBuyingPresenter provider is held from
 * construction and, on each injectMembers call, is passed with the activity to
 * ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.fund.presenter.FundBuyingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundBuyingActivity_MembersInjector implements MembersInjector<FundBuyingActivity> {
    private final Provider<FundBuyingPresenter> presenterProvider;

    public FundBuyingActivity_MembersInjector(Provider<FundBuyingPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * The return type is the interface, so callers depend only on MembersInjector and not on this
     * final class.
     */
    public static MembersInjector<FundBuyingActivity> create(Provider<FundBuyingPresenter> presenterProvider){
        return new FundBuyingActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FundBuyingActivity instance) {
        // Null input throws at once, and nothing is forwarded to the helper.
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
