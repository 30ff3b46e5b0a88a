/*
 * Supplies Trade52RecordsPresenter instances for Dagger. Each get() call constructs a new
 * presenter and runs it through the stored members injector, which sets its database and network
 * dependencies before returning it.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class Trade52RecordsPresenterFactory implements Factory<Trade52RecordsPresenter> {
    private static final boolean assertionsDisabled = true;
    private final MembersInjector<Trade52RecordsPresenter> membersInjector;

    public Trade52RecordsPresenterFactory(MembersInjector<Trade52RecordsPresenter> membersInjector) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
    }

    /**
     * Each call yields a fresh, separately injected presenter; nothing is cached.
     */
    public Trade52RecordsPresenter get() {
        return MembersInjectors.injectMembers(this.membersInjector, new Trade52RecordsPresenter());
    }

    public static Factory<Trade52RecordsPresenter> create(MembersInjector<Trade52RecordsPresenter> membersInjector) {
        return new Trade52RecordsPresenterFactory(membersInjector);
    }
}
