/*
 * Supplies TjfaeProductDetailPresenter instances for Dagger. Each get() call constructs a new
 * presenter and passes it through the stored members injector, which sets its database and network
 * dependencies before the instance is returned.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TjfaeProductDetailPresenterFactory implements Factory<TjfaeProductDetailPresenter> {
    private static final boolean assertionsDisabled = true;
    private final MembersInjector<TjfaeProductDetailPresenter> membersInjector;

    public TjfaeProductDetailPresenterFactory(MembersInjector<TjfaeProductDetailPresenter> membersInjector) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
    }

    /**
     * Never reuses an instance; two calls give two separately injected presenters.
     */
    public TjfaeProductDetailPresenter get() {
        return MembersInjectors.injectMembers(this.membersInjector, new TjfaeProductDetailPresenter());
    }

    public static Factory<TjfaeProductDetailPresenter> create(MembersInjector<TjfaeProductDetailPresenter> membersInjector) {
        return new TjfaeProductDetailPresenterFactory(membersInjector);
    }
}
