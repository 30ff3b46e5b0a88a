/*
 * Supplies a presenter to an unbind-phone-number activity, using a provider of
 * BankcardManagerPresenter instances. create builds the injector, and injectMembers forwards to
 * injectActivity, which rejects null and passes the activity and provider to the shared base
 * helper.
 */
package com.aldator.talicaiclient.ui.accounts.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.accounts.presenter.BankcardManagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnbindPhoneNumberActivityMembersInjector implements MembersInjector<UnbindPhoneNumberActivity> {
    /**
     * Typed for BankcardManagerPresenter, so create must be given a provider of that type.
     */
    private final Provider<BankcardManagerPresenter> presenterProvider;

    public UnbindPhoneNumberActivityMembersInjector(Provider<BankcardManagerPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UnbindPhoneNumberActivity> create(Provider<BankcardManagerPresenter> presenterProvider) {
        return new UnbindPhoneNumberActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UnbindPhoneNumberActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(UnbindPhoneNumberActivity instance) {
        // A null activity throws before the helper runs.
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
