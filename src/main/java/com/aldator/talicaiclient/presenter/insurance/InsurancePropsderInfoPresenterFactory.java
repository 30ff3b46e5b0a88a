/*
 * Builds InsurancePropsderInfoPresenter instances for Dagger. Each get() constructs a new
 * presenter and runs the held MembersInjector on it, so the presenter has its local data source
 * and API manager before any request method is called.
 */
package com.aldator.talicaiclient.presenter.insurance;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InsurancePropsderInfoPresenterFactory implements Factory<InsurancePropsderInfoPresenter> {
    private final MembersInjector<InsurancePropsderInfoPresenter> membersInjector;

    public InsurancePropsderInfoPresenterFactory(MembersInjector<InsurancePropsderInfoPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public InsurancePropsderInfoPresenter get() {
        // Every call creates a new instance, so no presenter state is shared between callers.
        return MembersInjectors.injectMembers(membersInjector, new InsurancePropsderInfoPresenter());
    }

    public static Factory<InsurancePropsderInfoPresenter> create(MembersInjector<InsurancePropsderInfoPresenter> membersInjector) {
        return new InsurancePropsderInfoPresenterFactory(membersInjector);
    }
}
