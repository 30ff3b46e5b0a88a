/*
 * Injects a Fund52FinishWeekPresenter into a Fund52FinishWeekActivity. The provider is held for
 * the injector's lifetime and is handed, with each activity passed to injectMembers, to
 * ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.fund.presenter.Fund52FinishWeekPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Fund52FinishWeekActivity_MembersInjector implements MembersInjector<Fund52FinishWeekActivity> {
    /**
     * The field is final and set once in the constructor, so every activity this injector serves
     * draws from the same provider.
     */
    private final Provider<Fund52FinishWeekPresenter> presenterProvider;

    public Fund52FinishWeekActivity_MembersInjector(Provider<Fund52FinishWeekPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<Fund52FinishWeekActivity> create(Provider<Fund52FinishWeekPresenter> presenterProvider){
        return new Fund52FinishWeekActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(Fund52FinishWeekActivity instance) {
        // A null activity is rejected with a NullPointerException before the helper is called.
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
