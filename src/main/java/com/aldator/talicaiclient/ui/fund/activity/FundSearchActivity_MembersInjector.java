/*
 * Injects a FundSearchPresenter into FundSearchActivity. The provider is kept from construction
 * and forwarded, together with each activity passed to injectMembers, to the shared
 * ActivityMembersInjector helper.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.fund.presenter.FundSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundSearchActivity_MembersInjector implements MembersInjector<FundSearchActivity> {
    private final Provider<FundSearchPresenter> presenterProvider;

    public FundSearchActivity_MembersInjector(Provider<FundSearchPresenter> presenterProvider) {
        // With assertions disabled, this line has no effect and a null provider is kept.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FundSearchActivity> create(Provider<FundSearchPresenter> presenterProvider){
        return new FundSearchActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FundSearchActivity instance) {
        // Null is refused before the helper is called.
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
