/*
 * Creates DratarenReplyPresenter objects on request: each get() builds a new presenter through its
 * no-argument constructor, then runs the stored MembersInjector on it before returning it.
 */
package com.aldator.talicaiclient.presenter.drataren;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DratarenReplyPresenterFactory implements Factory<DratarenReplyPresenter> {
    private final MembersInjector<DratarenReplyPresenter> membersInjector;

    public DratarenReplyPresenterFactory(MembersInjector<DratarenReplyPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public DratarenReplyPresenter get() {
        // Dagger's MembersInjectors.injectMembers runs the injector on the instance and returns
        // that same instance, so the presenter's dependencies are set before anyone sees it.
        return MembersInjectors.injectMembers(membersInjector, new DratarenReplyPresenter());
    }

    /**
     * Static entry point that only wraps the given injector. Its null check is an assert, which
     * has an effect only when assertions are enabled.
     */
    public static Factory<DratarenReplyPresenter> create(MembersInjector<DratarenReplyPresenter> membersInjector) {
        return new DratarenReplyPresenterFactory(membersInjector);
    }
}
