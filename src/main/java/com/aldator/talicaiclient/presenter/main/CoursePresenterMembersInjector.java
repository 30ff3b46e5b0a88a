/*
 * Fills a CoursePresenter's data-source members from two Providers: RealmDbHelper for the local
 * store and NetworkServices for the remote one. Both providers are stored at construction. Every
 * injectMembers call goes through injectPresenter, which hands the instance to
 * PresenterMembersInjector, local source first and remote second.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoursePresenterMembersInjector implements MembersInjector<CoursePresenter> {
    private final Provider<RealmDbHelper> dbRepositoryProvider;
    private final Provider<NetworkServices> networkRepositoryProvider;

    public CoursePresenterMembersInjector(Provider<RealmDbHelper> dbRepositoryProvider, Provider<NetworkServices> networkRepositoryProvider) {
        // These asserts run only when assertions are enabled in the JVM; without them a null
        // provider is stored unchecked and fails later, when it is used.
        assert dbRepositoryProvider != null;
        this.dbRepositoryProvider = dbRepositoryProvider;
        assert networkRepositoryProvider != null;
        this.networkRepositoryProvider = networkRepositoryProvider;
    }

    public static MembersInjector<CoursePresenter> create(Provider<RealmDbHelper> dbRepositoryProvider, Provider<NetworkServices> networkRepositoryProvider) {
        return new CoursePresenterMembersInjector(dbRepositoryProvider, networkRepositoryProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(CoursePresenter instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(CoursePresenter instance) {
        // A null instance is rejected before either data source is touched, so injection never
        // happens halfway.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        PresenterMembersInjector.injectLocalDataSource(instance, this.dbRepositoryProvider);
        PresenterMembersInjector.injectRemoteDataSource(instance, this.networkRepositoryProvider);
    }
}
