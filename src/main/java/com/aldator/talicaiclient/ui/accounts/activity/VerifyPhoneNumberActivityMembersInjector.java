/*
 * Supplies the presenter to a phone-number verification activity. create wraps a presenter
 * provider, and injectMembers forwards to injectActivity, which rejects a null activity and passes
 * the activity and provider to the shared base helper.
 */
package com.aldator.talicaiclient.ui.accounts.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import com.aldator.talicaiclient.presenter.accounts.VerifyPhoneNumberPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyPhoneNumberActivityMembersInjector implements MembersInjector<VerifyPhoneNumberActivity> {
    private final Provider<VerifyPhoneNumberPresenter> presenterProvider;

    public VerifyPhoneNumberActivityMembersInjector(Provider<VerifyPhoneNumberPresenter> presenterProvider) {
        assert presenterProvider != null;
        // The assertion applies only when enabled at runtime; otherwise the provider is kept as
        // given.
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VerifyPhoneNumberActivity> create(Provider<VerifyPhoneNumberPresenter> presenterProvider) {
        return new VerifyPhoneNumberActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(VerifyPhoneNumberActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(VerifyPhoneNumberActivity instance) {
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        // Retrieving the presenter is left to the helper, which gets the provider rather than a
        // built presenter.
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
