/*
 * Gives the trade-result portfolio activity its presenter for Dagger. injectMembers delegates to
 * injectActivity, which null-checks the activity and hands it to ActivityMembersInjector together
 * with the stored TradeResultPresenter provider.
 */
package com.aldator.talicaiclient.ui.portfolio.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.portfolio.TradeResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProtfolioTradeResultActivityMembersInjector implements MembersInjector<ProtfolioTradeResultActivity> {

    private final Provider<TradeResultPresenter> presenterProvider;

    public ProtfolioTradeResultActivityMembersInjector(
            Provider<TradeResultPresenter> presenterProvider) {
        // This check is skipped unless assertions are enabled, so a null provider is then accepted
        // as is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * The static factory only wraps the constructor, so both paths build the same injector.
     */
    public static MembersInjector<ProtfolioTradeResultActivity> create(Provider<TradeResultPresenter> presenterProvider) {
        return new ProtfolioTradeResultActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ProtfolioTradeResultActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(ProtfolioTradeResultActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The helper receives the provider rather than a presenter instance, leaving the call
            // to get() up to it.
            ActivityMembersInjector.injectPresenter(instance, presenterProvider);
        }
    }
}
