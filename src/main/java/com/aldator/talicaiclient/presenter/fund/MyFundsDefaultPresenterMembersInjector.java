/*
 * Dagger members injector for MyFundsDefaultPresenter. It stores a database provider and a network
 * provider. On each injectMembers call it passes them with the presenter to the shared
 * PresenterMembersInjector helpers, local data source first and remote second.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFundsDefaultPresenterMembersInjector
  implements MembersInjector<MyFundsDefaultPresenter>
{
  private static final boolean $assertionsDisabled;
  private final Provider<RealmDbHelper> dbProvider;
  /**
   * These providers are forwarded as they are; no value is taken from them in this class.
   */
  private final Provider<NetworkServices> networkProvider;

  static
  {
    // the null checks below never run
    $assertionsDisabled = true;
  }

  public MyFundsDefaultPresenterMembersInjector(Provider<RealmDbHelper> paramProvider, Provider<NetworkServices> paramProvider1)
  {
    if (!$assertionsDisabled && paramProvider == null)
      throw new AssertionError();
    this.dbProvider = paramProvider;
    if (!$assertionsDisabled && paramProvider1 == null)
      throw new AssertionError();
    this.networkProvider = paramProvider1;
  }

  public static MembersInjector<MyFundsDefaultPresenter> create(Provider<RealmDbHelper> paramProvider, Provider<NetworkServices> paramProvider1)
  {
    return new MyFundsDefaultPresenterMembersInjector(paramProvider, paramProvider1);
  }

  @Override
  public void injectMembers(MyFundsDefaultPresenter paramMyFundsDefaultPresenter)
  {
    // Simply forwards to injectPresenterMembers, so both entry points apply the same checks and
    // steps.
    injectPresenterMembers(paramMyFundsDefaultPresenter);
  }

  public void injectPresenterMembers(MyFundsDefaultPresenter paramMyFundsDefaultPresenter)
  {
    // A null presenter is refused with a NullPointerException before either helper runs, so
    // nothing is half injected.
    if (paramMyFundsDefaultPresenter == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // The database dependency is set before the network dependency, both on the same presenter.
    PresenterMembersInjector.injectLocalDataSource(paramMyFundsDefaultPresenter, this.dbProvider);
    PresenterMembersInjector.injectRemoteDataSource(paramMyFundsDefaultPresenter, this.networkProvider);
  }
}
