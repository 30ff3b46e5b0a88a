/*
 * Wires a Fund52WeekPresenter into a Fund52WeekDetailActivity. The provider is kept in a final
 * field and is forwarded with the activity to the shared injectPresenter helper each time
 * injectMembers runs.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.fund.presenter.Fund52WeekPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Fund52WeekDetailActivity_MembersInjector implements MembersInjector<Fund52WeekDetailActivity> {
    private final Provider<Fund52WeekPresenter> presenterProvider;

    public Fund52WeekDetailActivity_MembersInjector(Provider<Fund52WeekPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<Fund52WeekDetailActivity> create(Provider<Fund52WeekPresenter> presenterProvider){
        return new Fund52WeekDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(Fund52WeekDetailActivity instance) {
        // The null check comes first, so a missing activity is reported here with this message
        // before the helper is called.
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
