/*
 * Supplies the presenter to an unbundle-phone activity. create wraps a presenter provider, and
 * injectMembers forwards to injectActivity, which rejects a null activity and hands the activity
 * and provider to the shared base helper.
 */
package com.aldator.talicaiclient.ui.accounts.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.accounts.presenter.UnbundlePhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnbundlePhoneActivityMembersInjector implements MembersInjector<UnbundlePhoneActivity> {
    private final Provider<UnbundlePhonePresenter> presenterProvider;

    public UnbundlePhoneActivityMembersInjector(Provider<UnbundlePhonePresenter> presenterProvider) {
        // Active only under JVM assertions; otherwise null is stored and left for the helper to
        // meet.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UnbundlePhoneActivity> create(Provider<UnbundlePhonePresenter> presenterProvider) {
        return new UnbundlePhoneActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UnbundlePhoneActivity instance) {
        // Both entry points share one path, so the null check applies either way.
        injectActivity(instance);
    }

    public void injectActivity(UnbundlePhoneActivity instance) {
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
