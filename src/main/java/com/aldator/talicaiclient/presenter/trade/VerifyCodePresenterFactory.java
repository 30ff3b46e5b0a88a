/*
 * Builds a new VerifyCodePresenter on each get call. It uses the no-argument constructor, then
 * runs the held members injector on the result before returning it, so no instance is shared
 * between calls.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VerifyCodePresenterFactory implements Factory<VerifyCodePresenter> {

    private final MembersInjector<VerifyCodePresenter> membersInjector;

    @Override
    public VerifyCodePresenter get() {
        return newInstance();
    }

    @SuppressWarnings("ConstantConditions")

    public VerifyCodePresenterFactory(MembersInjector<VerifyCodePresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    /**
     * MembersInjectors.injectMembers returns the instance it injected, so callers receive the
     * filled presenter.
     */
    @SuppressWarnings("ConstantConditions")
    public VerifyCodePresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new VerifyCodePresenter());
    }

    public static Factory<VerifyCodePresenter> create(MembersInjector<VerifyCodePresenter> membersInjector) {
        return new VerifyCodePresenterFactory(membersInjector);
    }

}
