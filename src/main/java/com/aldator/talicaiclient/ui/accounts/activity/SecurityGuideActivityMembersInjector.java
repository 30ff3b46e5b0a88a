/*
 * Supplies the presenter to a security-guide activity. create wraps a presenter provider, and
 * injectMembers forwards to injectActivity, which checks the activity for null and then lets the
 * shared base helper use the provider.
 */
package com.aldator.talicaiclient.ui.accounts.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import com.aldator.talicaiclient.presenter.accounts.SecurityGuidePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecurityGuideActivityMembersInjector implements MembersInjector<SecurityGuideActivity> {
    private final Provider<SecurityGuidePresenter> presenterProvider;

    public SecurityGuideActivityMembersInjector(Provider<SecurityGuidePresenter> presenterProvider) {
        // Enforced only when JVM assertions are on; without them a null provider is accepted here.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SecurityGuideActivity> create(Provider<SecurityGuidePresenter> presenterProvider) {
        return new SecurityGuideActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SecurityGuideActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(SecurityGuideActivity instance) {
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        // The helper receives the provider itself rather than a presenter, so when get is called
        // is up to the helper.
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
