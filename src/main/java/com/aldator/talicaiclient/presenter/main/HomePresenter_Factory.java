/*
 * Creates PostDetailPresenter instances for Dagger: create wraps a members injector, and every get
 * call builds a new presenter with its no-argument constructor, runs the injector on it and
 * returns it, so no instance is shared between calls.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HomePresenter_Factory implements Factory<PostDetailPresenter> {
    private static final boolean $assertionsDisabled;
    private final MembersInjector<PostDetailPresenter> membersInjector;

    public HomePresenter_Factory(MembersInjector<PostDetailPresenter> membersInjector) {
        super();
        // The static block sets the flag true, so this check never throws and a null injector is
        // stored as given.
        if (!$assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }

        this.membersInjector = membersInjector;
    }

    @Override
    public PostDetailPresenter get() {
        return newInstance();
    }

    public PostDetailPresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new PostDetailPresenter());
    }

    public static Factory<PostDetailPresenter> create(MembersInjector<PostDetailPresenter> membersInjector) {
        return new HomePresenter_Factory(membersInjector);
    }

    static {
        $assertionsDisabled = true;
    }
}
