/*
 * Supplies TradeHistoricalChallengePresenter instances for Dagger. Each get() call constructs a
 * new presenter and runs it through the stored members injector, which sets its database and
 * network dependencies before the instance is returned to the caller.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TradeHistoricalChallengePresenterFactory implements Factory<TradeHistoricalChallengePresenter> {
    private static final boolean assertionsDisabled = true;
    private final MembersInjector<TradeHistoricalChallengePresenter> membersInjector;

    public TradeHistoricalChallengePresenterFactory(MembersInjector<TradeHistoricalChallengePresenter> membersInjector) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
    }

    /**
     * A new presenter is built on every call, so callers never share an instance through this
     * factory.
     */
    public TradeHistoricalChallengePresenter get() {
        return MembersInjectors.injectMembers(this.membersInjector, new TradeHistoricalChallengePresenter());
    }

    public static Factory<TradeHistoricalChallengePresenter> create(MembersInjector<TradeHistoricalChallengePresenter> membersInjector) {
        return new TradeHistoricalChallengePresenterFactory(membersInjector);
    }
}
