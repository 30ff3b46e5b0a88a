/*
 * Dagger factory producing FundsRecordPresenter instances. Every get() creates a new presenter
 * with its no-argument constructor and runs the stored members injector on it before returning.
 * create() builds the factory from an injector.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FundsRecordPresenterFactory implements Factory<FundsRecordPresenter> {
    private final MembersInjector<FundsRecordPresenter> membersInjector;

    public FundsRecordPresenterFactory(MembersInjector<FundsRecordPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public FundsRecordPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new FundsRecordPresenter());
    }

    public static Factory<FundsRecordPresenter> create(MembersInjector<FundsRecordPresenter> membersInjector) {
        return new FundsRecordPresenterFactory(membersInjector);
    }
}
