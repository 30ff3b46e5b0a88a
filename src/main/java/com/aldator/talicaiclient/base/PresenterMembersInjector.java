/*
 * Sets the data-source fields of presenters. An instance built with RealmDbHelper and
 * NetworkServices providers fills localDataSource and remoteDataSource of a BasePresenterImpl
 * through injectMembers or injectPresenter. The static methods assign single fields from a
 * Provider or from the app.cache and app.network helpers. One pair targets RxPresenter's
 * realmHelper and retrofitHelper; another puts the same helper types into BasePresenterImpl's
 * fields.
 */
package com.aldator.talicaiclient.base;

import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import app.base.RxPresenter;
import app.network.http.HttpHelperImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Presenter注入器
 */
public final class PresenterMembersInjector<T extends BaseView> implements MembersInjector {
    private final Provider<RealmDbHelper> localDataSourceProvider;
    private final Provider<NetworkServices> remoteDataSourceProvider;

    public PresenterMembersInjector(Provider<RealmDbHelper> localDataSourceProvider, Provider<NetworkServices> remoteDataSourceProvider) {
        this.localDataSourceProvider = localDataSourceProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // An argument that is not a BasePresenterImpl throws ClassCastException; null passes the
        // cast and reaches the check in injectPresenter.
        injectPresenter((BasePresenterImpl<T>) instance);
    }

    /**
     * 用给定的 Provider 注入本地数据源
     */
    public static <T extends BaseView> void injectLocalDataSource(BasePresenterImpl<T> instance, Provider<RealmDbHelper> provider) {
        instance.localDataSource = provider.get();
    }


    /**
     * 用给定的 Provider 注入远程数据源
     */
    public static <T extends BaseView> void injectRemoteDataSource(BasePresenterImpl<T> instance, Provider<NetworkServices> provider) {
        instance.remoteDataSource = provider.get();
    }


    /**
     * 注入数据库帮助类（RxPresenter）
     */
    public static void injectRealmHelper(RxPresenter instance, app.cache.RealmDbHelper realmHelper) {
        instance.realmHelper = realmHelper;
    }

    /**
     * 注入网络帮助类（RxPresenter）
     */
    public static void injectRetrofitHelper(RxPresenter instance, HttpHelperImpl retrofitHelper) {
        instance.retrofitHelper = retrofitHelper;
    }

    /**
     * The app.di components hand their helpers to the older BasePresenterImpl presenters too.
     */
    public static void injectRealmHelper(BasePresenterImpl instance, app.cache.RealmDbHelper realmHelper) {
        instance.localDataSource = realmHelper;
    }

    /**
     * Chosen over the RxPresenter overload by the argument's declared type, so the caller's static
     * type decides which fields get set.
     */
    public static void injectRetrofitHelper(BasePresenterImpl instance, HttpHelperImpl retrofitHelper) {
        instance.remoteDataSource = retrofitHelper;
    }

    public void injectPresenter(BasePresenterImpl<T> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks each provider once, local before remote, so whether presenters share
        // helpers depends on how the providers are scoped.
        instance.localDataSource = localDataSourceProvider.get();
        instance.remoteDataSource = remoteDataSourceProvider.get();
    }
}
