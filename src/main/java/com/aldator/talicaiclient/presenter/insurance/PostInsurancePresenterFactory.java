/*
 * Builds PostInsurancePresenter instances for Dagger. Each get() constructs a new presenter and
 * runs the held MembersInjector on it, so the presenter's API manager is set before
 * loadInsuranceData is called.
 */
package com.aldator.talicaiclient.presenter.insurance;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PostInsurancePresenterFactory implements Factory<PostInsurancePresenter> {
    private final MembersInjector<PostInsurancePresenter> membersInjector;

    public PostInsurancePresenterFactory(MembersInjector<PostInsurancePresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public PostInsurancePresenter get() {
        // Every call creates a new instance, so callers never share a presenter.
        return MembersInjectors.injectMembers(membersInjector, new PostInsurancePresenter());
    }

    public static Factory<PostInsurancePresenter> create(MembersInjector<PostInsurancePresenter> membersInjector) {
        return new PostInsurancePresenterFactory(membersInjector);
    }
}
