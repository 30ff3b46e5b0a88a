/*
 * Dagger members injector for Fund52FinishWeekPresenter. It keeps a database provider and a
 * network provider from construction. On each injectMembers call it passes them, together with the
 * presenter, to the shared PresenterMembersInjector helpers, local data source first and remote
 * second.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Fund52FinishWeekPresenterMembersInjector
  implements MembersInjector<Fund52FinishWeekPresenter>
{
  private static final boolean $assertionsDisabled;
  /**
   * Held as providers, not resolved values; this class never calls get on them itself.
   */
  private final Provider<RealmDbHelper> dbProvider;
  private final Provider<NetworkServices> networkProvider;

  static
  {
    // the null checks below never run
    $assertionsDisabled = true;
  }

  public Fund52FinishWeekPresenterMembersInjector(Provider<RealmDbHelper> paramProvider, Provider<NetworkServices> paramProvider1)
  {
    if (!$assertionsDisabled && paramProvider == null)
      throw new AssertionError();
    this.dbProvider = paramProvider;
    if (!$assertionsDisabled && paramProvider1 == null)
      throw new AssertionError();
    this.networkProvider = paramProvider1;
  }

  public static MembersInjector<Fund52FinishWeekPresenter> create(Provider<RealmDbHelper> paramProvider, Provider<NetworkServices> paramProvider1)
  {
    return new Fund52FinishWeekPresenterMembersInjector(paramProvider, paramProvider1);
  }

  @Override
  public void injectMembers(Fund52FinishWeekPresenter paramFund52FinishWeekPresenter)
  {
    // All work happens in injectPresenterMembers, so both entry points behave the same.
    injectPresenterMembers(paramFund52FinishWeekPresenter);
  }

  public void injectPresenterMembers(Fund52FinishWeekPresenter paramFund52FinishWeekPresenter)
  {
    // A null presenter fails here with a NullPointerException carrying a fixed message, before any
    // dependency is applied.
    if (paramFund52FinishWeekPresenter == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // The local data source is set before the remote one, and both calls use the same presenter
    // instance.
    PresenterMembersInjector.injectLocalDataSource(paramFund52FinishWeekPresenter, this.dbProvider);
    PresenterMembersInjector.injectRemoteDataSource(paramFund52FinishWeekPresenter, this.networkProvider);
  }
}
