/*
 * Builds a new CGBAuthorizePresenter on each get call. It uses the no-argument constructor, then
 * runs the held members injector on the result before returning it, so no instance is shared
 * between calls.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CGBAuthorizePresenterFactory implements Factory<CGBAuthorizePresenter> {

    private final MembersInjector<CGBAuthorizePresenter> membersInjector;

    @Override
    public CGBAuthorizePresenter get() {
        return newInstance();
    }

    @SuppressWarnings("ConstantConditions")

    public CGBAuthorizePresenterFactory(MembersInjector<CGBAuthorizePresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    /**
     * MembersInjectors.injectMembers returns the same instance it was given, after injection.
     */
    @SuppressWarnings("ConstantConditions")
    public CGBAuthorizePresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new CGBAuthorizePresenter());
    }

    public static Factory<CGBAuthorizePresenter> create(MembersInjector<CGBAuthorizePresenter> membersInjector) {
        return new CGBAuthorizePresenterFactory(membersInjector);
    }

}
