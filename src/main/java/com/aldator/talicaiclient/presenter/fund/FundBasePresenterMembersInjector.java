/*
 * Dagger members injector whose target type is ChannelDetailPresenter. It stores a database
 * provider and a network provider and, on injectMembers, gives both to the shared
 * PresenterMembersInjector helpers. The local data source is applied first and the remote data
 * source second.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundBasePresenterMembersInjector
  implements MembersInjector<ChannelDetailPresenter>
{
  private static final boolean $assertionsDisabled;
  private final Provider<RealmDbHelper> dbProvider;
  /**
   * Both providers stay fixed for the life of this injector and are reused for every presenter it
   * injects.
   */
  private final Provider<NetworkServices> networkProvider;

  static
  {
    // the null checks below never run
    $assertionsDisabled = true;
  }

  public FundBasePresenterMembersInjector(Provider<RealmDbHelper> paramProvider, Provider<NetworkServices> paramProvider1)
  {
    if (!$assertionsDisabled && paramProvider == null)
      throw new AssertionError();
    this.dbProvider = paramProvider;
    if (!$assertionsDisabled && paramProvider1 == null)
      throw new AssertionError();
    this.networkProvider = paramProvider1;
  }

  public static MembersInjector<ChannelDetailPresenter> create(Provider<RealmDbHelper> paramProvider, Provider<NetworkServices> paramProvider1)
  {
    return new FundBasePresenterMembersInjector(paramProvider, paramProvider1);
  }

  @Override
  public void injectMembers(ChannelDetailPresenter paramChannelDetailPresenter)
  {
    // Forwards to injectPresenterMembers, which does the null check and the two injection calls.
    injectPresenterMembers(paramChannelDetailPresenter);
  }

  public void injectPresenterMembers(ChannelDetailPresenter paramChannelDetailPresenter)
  {
    // A null ChannelDetailPresenter is rejected with a NullPointerException before either helper
    // is called.
    if (paramChannelDetailPresenter == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // The order is local first, then remote, with the same presenter passed to both helpers.
    PresenterMembersInjector.injectLocalDataSource(paramChannelDetailPresenter, this.dbProvider);
    PresenterMembersInjector.injectRemoteDataSource(paramChannelDetailPresenter, this.networkProvider);
  }
}
