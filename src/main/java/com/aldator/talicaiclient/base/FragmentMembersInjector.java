/*
 * Assigns mPresenter on a BaseFragment. injectMembers casts the object and delegates to
 * injectPresenter, which rejects null and takes a new value from the stored Provider. The static
 * overloads set the field from a given Provider or a prebuilt presenter and skip the null check.
 */
package com.aldator.talicaiclient.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fragment注入器
 */
public final class FragmentMembersInjector<T extends BasePresenter> implements MembersInjector {
    private Provider<T> presenterProvider;

    /**
     * Leaves presenterProvider null; an injector made this way supports only the static overloads.
     */
    public FragmentMembersInjector() {
    }

    public FragmentMembersInjector(Provider<T> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Throws ClassCastException for objects that are not a BaseFragment; a null argument
        // survives the cast and hits the check below.
        injectPresenter((BaseFragment<T>) instance);
    }

    /**
     * 用给定的 Provider 注入 presenter
     */
    public static <T extends BasePresenter> void injectPresenter(
            BaseFragment<T> instance, Provider<T> presenterProvider) {

        instance.mPresenter = presenterProvider.get();
    }

    /**
     * 注入已创建好的 presenter（由组件的 presenter 方法提供）
     */
    public static <T extends BasePresenter> void injectPresenter(BaseFragment<T> instance, T presenter) {
        instance.mPresenter = presenter;
    }

    public void injectPresenter(BaseFragment<T> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = presenterProvider.get();
    }
}
