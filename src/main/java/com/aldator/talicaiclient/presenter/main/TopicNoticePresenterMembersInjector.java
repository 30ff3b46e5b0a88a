/*
 * Supplies a TopicNoticePresenter with its inherited data sources. A null instance is rejected by
 * injectMembers with a NullPointerException. Otherwise the RealmDbHelper provider goes to the
 * local-data-source helper, followed by the NetworkServices provider to the remote helper. The
 * providers are kept from construction, and their null asserts take effect only when Java
 * assertions are on. create is a static shortcut to the constructor.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

public final class TopicNoticePresenterMembersInjector implements MembersInjector<TopicNoticePresenter> {
  private final Provider<RealmDbHelper> userDbProvider;
  private final Provider<NetworkServices> userNetworkProvider;

  public TopicNoticePresenterMembersInjector(
      Provider<RealmDbHelper> userDbProvider,
      Provider<NetworkServices> userNetworkProvider) {
    assert userDbProvider != null;
    this.userDbProvider = userDbProvider;
    assert userNetworkProvider != null;
    this.userNetworkProvider = userNetworkProvider;
  }

  public static MembersInjector<TopicNoticePresenter> create(
      Provider<RealmDbHelper> userDbProvider,
      Provider<NetworkServices> userNetworkProvider) {
    return new TopicNoticePresenterMembersInjector(userDbProvider, userNetworkProvider);
  }

  @Override
  public void injectMembers(TopicNoticePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectLocalDataSource(instance, userDbProvider);
    PresenterMembersInjector.injectRemoteDataSource(instance, userNetworkProvider);
  }
}
