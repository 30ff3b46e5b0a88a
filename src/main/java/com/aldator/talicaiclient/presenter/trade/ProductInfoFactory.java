/*
 * Supplies AddBankCardPresenter instances for Dagger. Each get() call builds a fresh presenter
 * with its no-argument constructor and runs it through the injector given at construction, which
 * fills the presenter's injectable members before it is returned.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProductInfoFactory implements Factory<AddBankCardPresenter> {
    private static final boolean assertionsDisabled = true;
    private final MembersInjector<AddBankCardPresenter> membersInjector;

    public ProductInfoFactory(MembersInjector<AddBankCardPresenter> membersInjector) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
    }

    public AddBankCardPresenter get() {
        return MembersInjectors.injectMembers(this.membersInjector, new AddBankCardPresenter());
    }

    /**
     * Static entry point used in place of the constructor; the factory keeps no cache, so one
     * injector serves every presenter it creates.
     */
    public static Factory<AddBankCardPresenter> create(MembersInjector<AddBankCardPresenter> membersInjector) {
        return new ProductInfoFactory(membersInjector);
    }
}
