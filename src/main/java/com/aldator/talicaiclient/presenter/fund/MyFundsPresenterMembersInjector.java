/*
 * Dagger members injector for MyFundsPresenter. It holds one database provider and one network
 * provider. On injectMembers it passes both, with the presenter, to the shared
 * PresenterMembersInjector helpers, local data source first and remote second.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFundsPresenterMembersInjector
  implements MembersInjector<MyFundsPresenter>
{
  private static final boolean $assertionsDisabled;
  private final Provider<RealmDbHelper> dbProvider;
  /**
   * The providers are passed on as they are and never read directly here.
   */
  private final Provider<NetworkServices> networkProvider;

  static
  {
    // the null checks below never run
    $assertionsDisabled = true;
  }

  public MyFundsPresenterMembersInjector(Provider<RealmDbHelper> paramProvider, Provider<NetworkServices> paramProvider1)
  {
    if (!$assertionsDisabled && paramProvider == null)
      throw new AssertionError();
    this.dbProvider = paramProvider;
    if (!$assertionsDisabled && paramProvider1 == null)
      throw new AssertionError();
    this.networkProvider = paramProvider1;
  }

  public static MembersInjector<MyFundsPresenter> create(Provider<RealmDbHelper> paramProvider, Provider<NetworkServices> paramProvider1)
  {
    return new MyFundsPresenterMembersInjector(paramProvider, paramProvider1);
  }

  @Override
  public void injectMembers(MyFundsPresenter paramMyFundsPresenter)
  {
    // Forwards to injectPresenterMembers, where the checks and injection live.
    injectPresenterMembers(paramMyFundsPresenter);
  }

  public void injectPresenterMembers(MyFundsPresenter paramMyFundsPresenter)
  {
    // Null input throws a NullPointerException with a fixed message before any dependency is set.
    if (paramMyFundsPresenter == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // The local source is applied before the remote source, on the same instance.
    PresenterMembersInjector.injectLocalDataSource(paramMyFundsPresenter, this.dbProvider);
    PresenterMembersInjector.injectRemoteDataSource(paramMyFundsPresenter, this.networkProvider);
  }
}
