/*
 * Gives a fund-optional portfolio activity its presenter through Dagger. The framework calls
 * injectMembers, which forwards to injectActivity. That method rejects a null activity, then
 * passes the activity and the stored presenter provider to the shared ActivityMembersInjector
 * helper.
 */
package com.aldator.talicaiclient.ui.portfolio.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.portfolio.FundOptionalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PortfolioFundOptionalActivityMembersInjector implements MembersInjector<PortfolioFundOptionalActivity> {
    private final Provider<FundOptionalPresenter> presenterProvider;

    public PortfolioFundOptionalActivityMembersInjector(Provider<FundOptionalPresenter> presenterProvider) {
        // The assert runs only when assertions are enabled, so without them a null provider is
        // stored unchecked.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PortfolioFundOptionalActivity> create(Provider<FundOptionalPresenter> presenterProvider) {
        return new PortfolioFundOptionalActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PortfolioFundOptionalActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(PortfolioFundOptionalActivity instance) {
        if (instance == null) {
            // A null target fails fast here, before the helper is ever reached.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider itself is passed, not a presenter, so the helper decides when get() is
            // called.
            ActivityMembersInjector.injectPresenter(instance, presenterProvider);
        }
    }
}
