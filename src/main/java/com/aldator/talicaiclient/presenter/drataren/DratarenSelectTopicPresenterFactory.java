/*
 * Creates DratarenSelectTopicPresenter objects on request: each get() builds a new presenter with
 * its no-argument constructor and runs the stored MembersInjector on it before returning it. The
 * static create method only wraps the injector it is given.
 */
package com.aldator.talicaiclient.presenter.drataren;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DratarenSelectTopicPresenterFactory implements Factory<DratarenSelectTopicPresenter> {
    private final MembersInjector<DratarenSelectTopicPresenter> membersInjector;

    public DratarenSelectTopicPresenterFactory(MembersInjector<DratarenSelectTopicPresenter> membersInjector) {
        // This null check is an assert, so it does nothing unless assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public DratarenSelectTopicPresenter get() {
        // Returns the same instance after injection, so each caller gets its own fully injected
        // presenter and no instance is shared between calls.
        return MembersInjectors.injectMembers(membersInjector, new DratarenSelectTopicPresenter());
    }

    public static Factory<DratarenSelectTopicPresenter> create(MembersInjector<DratarenSelectTopicPresenter> membersInjector) {
        return new DratarenSelectTopicPresenterFactory(membersInjector);
    }
}
