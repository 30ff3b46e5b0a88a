/*
 * Supplies the presenter to a bank-card management activity. create wraps a presenter provider,
 * and injectMembers delegates to injectActivity, which rejects a null activity and passes the
 * activity and the provider to a shared base helper that does the assignment.
 */
package com.aldator.talicaiclient.ui.accounts.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.accounts.presenter.BankcardManagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankcardManagerActivityMembersInjector implements MembersInjector<BankcardManagerActivity> {
    private final Provider<BankcardManagerPresenter> presenterProvider;

    public BankcardManagerActivityMembersInjector(Provider<BankcardManagerPresenter> presenterProvider) {
        // Runs only when JVM assertions are enabled; otherwise a null provider is stored
        // unchecked.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BankcardManagerActivity> create(Provider<BankcardManagerPresenter> presenterProvider) {
        return new BankcardManagerActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BankcardManagerActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(BankcardManagerActivity instance) {
        if (instance == null) {
            // Fails before the helper is reached, so nothing is touched on a null target.
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
