/*
 * Supplies TjfaeTradeRecordPresenter instances for Dagger. Each get() call constructs a new
 * presenter and runs it through the stored members injector, which sets its database and network
 * dependencies before the instance is returned.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TjfaeTradeRecordPresenterFactory implements Factory<TjfaeTradeRecordPresenter> {
    private static final boolean assertionsDisabled = true;
    private final MembersInjector<TjfaeTradeRecordPresenter> membersInjector;

    public TjfaeTradeRecordPresenterFactory(MembersInjector<TjfaeTradeRecordPresenter> membersInjector) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
    }

    /**
     * A new presenter is built on every call; nothing is cached between calls.
     */
    public TjfaeTradeRecordPresenter get() {
        return MembersInjectors.injectMembers(this.membersInjector, new TjfaeTradeRecordPresenter());
    }

    public static Factory<TjfaeTradeRecordPresenter> create(MembersInjector<TjfaeTradeRecordPresenter> membersInjector) {
        return new TjfaeTradeRecordPresenterFactory(membersInjector);
    }
}
