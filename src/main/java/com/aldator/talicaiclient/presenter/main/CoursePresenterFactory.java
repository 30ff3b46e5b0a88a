/*
 * Supplies CoursePresenter instances as a Dagger Factory. Each get call builds a new presenter
 * with the no-argument constructor, then passes it through the stored MembersInjector. The caller
 * therefore receives a presenter whose data sources are already filled.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CoursePresenterFactory
        implements Factory<CoursePresenter> {
    private final MembersInjector<CoursePresenter> membersInjector;

    public CoursePresenterFactory(MembersInjector<CoursePresenter> paramMembersInjector) {
        // Checked only when the JVM runs with assertions enabled; otherwise a null injector is
        // stored as is.
        assert (paramMembersInjector != null);
        this.membersInjector = paramMembersInjector;
    }

    public CoursePresenter createPresenter() {
        return MembersInjectors.injectMembers(this.membersInjector, new CoursePresenter());
    }

    public static Factory<CoursePresenter> create(MembersInjector<CoursePresenter> membersInjector) {
        return new CoursePresenterFactory(membersInjector);
    }

    @Override
    public CoursePresenter get() {
        return createPresenter();
    }
}
