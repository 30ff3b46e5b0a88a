/*
 * Dagger members injector for IPOSchedulePresenter. It keeps a database provider and a network
 * provider given at construction. On each injection it passes them to the shared
 * PresenterMembersInjector helpers, local data source first and remote second.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundPresenterMembersInjector2
  implements MembersInjector<IPOSchedulePresenter>
{
  private static final boolean $assertionsDisabled;
  private final Provider<RealmDbHelper> dbProvider;
  /**
   * The providers are handed on as they are; nothing in this class obtains a value from them.
   */
  private final Provider<NetworkServices> networkProvider;

  static
  {
    // the null checks below never run
    $assertionsDisabled = true;
  }

  public FundPresenterMembersInjector2(Provider<RealmDbHelper> paramProvider, Provider<NetworkServices> paramProvider1)
  {
    if (!$assertionsDisabled && paramProvider == null)
      throw new AssertionError();
    this.dbProvider = paramProvider;
    if (!$assertionsDisabled && paramProvider1 == null)
      throw new AssertionError();
    this.networkProvider = paramProvider1;
  }

  public static MembersInjector<IPOSchedulePresenter> create(Provider<RealmDbHelper> paramProvider, Provider<NetworkServices> paramProvider1)
  {
    return new FundPresenterMembersInjector2(paramProvider, paramProvider1);
  }

  @Override
  public void injectMembers(IPOSchedulePresenter paramIPOSchedulePresenter)
  {
    // Both the interface method and the public helper run the same code path.
    injectPresenterMembers(paramIPOSchedulePresenter);
  }

  public void injectPresenterMembers(IPOSchedulePresenter paramIPOSchedulePresenter)
  {
    // A null presenter causes a NullPointerException with a fixed message before any helper is
    // called.
    if (paramIPOSchedulePresenter == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // The local data source is injected before the remote one, on the same presenter instance.
    PresenterMembersInjector.injectLocalDataSource(paramIPOSchedulePresenter, this.dbProvider);
    PresenterMembersInjector.injectRemoteDataSource(paramIPOSchedulePresenter, this.networkProvider);
  }
}
