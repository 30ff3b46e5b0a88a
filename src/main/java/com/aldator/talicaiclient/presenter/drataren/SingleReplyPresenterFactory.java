/*
 * Supplies SingleReplyPresenter instances for dependency injection. Each get builds a fresh
 * presenter with the no-argument constructor, runs the stored members injector over it and returns
 * the injected object.
 */
package com.aldator.talicaiclient.presenter.drataren;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SingleReplyPresenterFactory implements Factory<SingleReplyPresenter> {
    private final MembersInjector<SingleReplyPresenter> membersInjector;

    public SingleReplyPresenterFactory(MembersInjector<SingleReplyPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public SingleReplyPresenter get() {
        // No instance is cached. Every call yields a new presenter, and field injection is done
        // before the caller sees it.
        return MembersInjectors.injectMembers(membersInjector, new SingleReplyPresenter());
    }

    public static Factory<SingleReplyPresenter> create(MembersInjector<SingleReplyPresenter> membersInjector) {
        return new SingleReplyPresenterFactory(membersInjector);
    }
}
