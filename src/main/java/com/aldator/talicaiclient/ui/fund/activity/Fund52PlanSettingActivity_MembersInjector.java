/*
 * Provides Fund52PlanSettingActivity with its Fund52PlanSettingPresenter. It stores a provider at
 * construction and passes it, together with the activity, to
 * ActivityMembersInjector.injectPresenter on every injectMembers call.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.fund.presenter.Fund52PlanSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Fund52PlanSettingActivity_MembersInjector implements MembersInjector<Fund52PlanSettingActivity> {
    private final Provider<Fund52PlanSettingPresenter> presenterProvider;

    public Fund52PlanSettingActivity_MembersInjector(Provider<Fund52PlanSettingPresenter> presenterProvider) {
        // Java asserts are off unless enabled when the JVM starts, so in a normal run a null
        // provider passes this check.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<Fund52PlanSettingActivity> create(Provider<Fund52PlanSettingPresenter> presenterProvider){
        return new Fund52PlanSettingActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(Fund52PlanSettingActivity instance) {
        // This guards against a null activity and reports it with an explicit message.
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
