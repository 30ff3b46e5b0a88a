/*
 * Dagger members injector for QuestionDetailPresenter. It keeps one provider for the Realm
 * database helper and one for the network services. On each injectMembers call it hands both
 * providers to PresenterMembersInjector, which fills the presenter's local and remote data
 * sources. The presenter's network calls read remoteDataSource, so injection has to finish before
 * any load or reply method is called.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionDetailPresenterMembersInjector
    implements MembersInjector<QuestionDetailPresenter> {
  private final Provider<RealmDbHelper> dbManagerProvider;
  private final Provider<NetworkServices> networkManagerProvider;

  public QuestionDetailPresenterMembersInjector(
      Provider<RealmDbHelper> dbManagerProvider,
      Provider<NetworkServices> networkManagerProvider) {
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public void injectMembers(QuestionDetailPresenter instance) {
    // A null instance is rejected here with an explicit NullPointerException rather than passed on
    // to the helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectLocalDataSource(instance, dbManagerProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, networkManagerProvider);
  }

  public static MembersInjector<QuestionDetailPresenter> create(
      Provider<RealmDbHelper> dbManagerProvider,
      Provider<NetworkServices> networkManagerProvider) {
    return new QuestionDetailPresenterMembersInjector(dbManagerProvider, networkManagerProvider);
  }
}
