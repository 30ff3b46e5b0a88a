/*
 * Connects Fund52HistoryRoundActivity to a Fund52HistoryRoundPresenter provider. create wraps the
 * provider in a new injector, and injectMembers forwards the activity and provider to the shared
 * ActivityMembersInjector helper.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.fund.presenter.Fund52HistoryRoundPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Fund52HistoryRoundActivity_MembersInjector implements MembersInjector<Fund52HistoryRoundActivity> {
    private final Provider<Fund52HistoryRoundPresenter> presenterProvider;

    public Fund52HistoryRoundActivity_MembersInjector(Provider<Fund52HistoryRoundPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * This static factory has the same effect as the constructor but is typed as the
     * MembersInjector interface.
     */
    public static MembersInjector<Fund52HistoryRoundActivity> create(Provider<Fund52HistoryRoundPresenter> presenterProvider){
        return new Fund52HistoryRoundActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(Fund52HistoryRoundActivity instance) {
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Setting the presenter is left to the shared helper and is not done in this class.
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
