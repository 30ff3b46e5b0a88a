/*
 * Fills the mPresenter field of a BaseActivity. injectMembers casts its argument and takes a
 * presenter from the Provider passed to the constructor. The static overloads instead take a
 * Provider or a ready presenter, and they do no null check.
 */
package com.aldator.talicaiclient.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Activity注入器
 */
public final class ActivityMembersInjector<T extends BasePresenter> implements MembersInjector {
    private Provider<T> presenterProvider;

    /**
     * Leaves presenterProvider null, so only the static overloads suit an injector built this way;
     * the instance path would fail at get().
     */
    public ActivityMembersInjector() {
    }

    public ActivityMembersInjector(Provider<T> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // An argument that is not a BaseActivity throws ClassCastException here; null passes the
        // cast and is rejected inside injectPresenter.
        injectPresenter((BaseActivity<T>) instance);
    }

    /**
     * 用给定的 Provider 注入 presenter
     */
    public static <T extends BasePresenter> void injectPresenter(
            BaseActivity<T> instance, Provider<T> presenterProvider) {

        instance.mPresenter = presenterProvider.get();
    }

    /**
     * 注入已创建好的 presenter（由组件的 presenter 方法提供）
     */
    public static <T extends BasePresenter> void injectPresenter(BaseActivity<T> instance, T presenter) {
        instance.mPresenter = presenter;
    }

    public void injectPresenter(BaseActivity<T> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = presenterProvider.get();
    }
}
