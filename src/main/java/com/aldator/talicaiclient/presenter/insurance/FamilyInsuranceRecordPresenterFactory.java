/*
 * Builds FamilyInsuranceRecordPresenter instances for Dagger. Each get() constructs a new
 * presenter and runs the held MembersInjector on it, so the presenter has its database helper and
 * network services before it is returned.
 */
package com.aldator.talicaiclient.presenter.insurance;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FamilyInsuranceRecordPresenterFactory implements Factory<FamilyInsuranceRecordPresenter> {
    private final MembersInjector<FamilyInsuranceRecordPresenter> membersInjector;

    public FamilyInsuranceRecordPresenterFactory(MembersInjector<FamilyInsuranceRecordPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public FamilyInsuranceRecordPresenter get() {
        // Every call creates a new instance, so callers of this factory never share a presenter.
        return MembersInjectors.injectMembers(membersInjector, new FamilyInsuranceRecordPresenter());
    }

    public static Factory<FamilyInsuranceRecordPresenter> create(MembersInjector<FamilyInsuranceRecordPresenter> membersInjector) {
        return new FamilyInsuranceRecordPresenterFactory(membersInjector);
    }
}
