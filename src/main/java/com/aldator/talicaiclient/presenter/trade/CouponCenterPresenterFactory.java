/*
 * Builds a new CouponCenterPresenter on each get call. It uses the no-argument constructor, then
 * runs the held members injector on the result before returning it, so no instance is shared
 * between calls.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CouponCenterPresenterFactory implements Factory<CouponCenterPresenter> {

    private final MembersInjector<CouponCenterPresenter> membersInjector;

    @Override
    public CouponCenterPresenter get() {
        return newInstance();
    }

    @SuppressWarnings("ConstantConditions")

    public CouponCenterPresenterFactory(MembersInjector<CouponCenterPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    /**
     * MembersInjectors.injectMembers hands back the instance it injected, so the caller gets a
     * filled presenter.
     */
    @SuppressWarnings("ConstantConditions")
    public CouponCenterPresenter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new CouponCenterPresenter());
    }

    public static Factory<CouponCenterPresenter> create(MembersInjector<CouponCenterPresenter> membersInjector) {
        return new CouponCenterPresenterFactory(membersInjector);
    }

}
