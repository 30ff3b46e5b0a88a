/*
 * Supplies WalletRedeemPresenter instances for dependency injection. Each get constructs a new
 * presenter, lets the stored members injector fill its fields and returns it, so the presenter's
 * state is never shared between callers.
 */
package com.aldator.talicaiclient.presenter.wallet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WalletRedeemPresenterFactory implements Factory<WalletRedeemPresenter> {
    private final MembersInjector<WalletRedeemPresenter> membersInjector;

    public WalletRedeemPresenterFactory(MembersInjector<WalletRedeemPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public WalletRedeemPresenter get() {
        // A fresh presenter per call. The bank card and amounts it holds start empty for each
        // screen that requests one.
        return MembersInjectors.injectMembers(membersInjector, new WalletRedeemPresenter());
    }

    public static Factory<WalletRedeemPresenter> create(MembersInjector<WalletRedeemPresenter> membersInjector) {
        return new WalletRedeemPresenterFactory(membersInjector);
    }
}
