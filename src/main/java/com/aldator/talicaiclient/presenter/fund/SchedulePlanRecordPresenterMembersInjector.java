/*
 * Dagger members injector for SchedulePlanRecordPresenter. It keeps a database provider and a
 * network provider from construction. Each injectMembers call passes both to the shared
 * PresenterMembersInjector helpers, local data source first and remote second.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchedulePlanRecordPresenterMembersInjector
  implements MembersInjector<SchedulePlanRecordPresenter>
{
  private static final boolean $assertionsDisabled;
  private final Provider<RealmDbHelper> dbProvider;
  /**
   * Both providers are forwarded untouched; this class itself never asks them for a value.
   */
  private final Provider<NetworkServices> networkProvider;

  static
  {
    // the null checks below never run
    $assertionsDisabled = true;
  }

  public SchedulePlanRecordPresenterMembersInjector(Provider<RealmDbHelper> paramProvider, Provider<NetworkServices> paramProvider1)
  {
    if (!$assertionsDisabled && paramProvider == null)
      throw new AssertionError();
    this.dbProvider = paramProvider;
    if (!$assertionsDisabled && paramProvider1 == null)
      throw new AssertionError();
    this.networkProvider = paramProvider1;
  }

  public static MembersInjector<SchedulePlanRecordPresenter> create(Provider<RealmDbHelper> paramProvider, Provider<NetworkServices> paramProvider1)
  {
    return new SchedulePlanRecordPresenterMembersInjector(paramProvider, paramProvider1);
  }

  @Override
  public void injectMembers(SchedulePlanRecordPresenter paramSchedulePlanRecordPresenter)
  {
    // Delegates to injectPresenterMembers, so either entry point gives the same result.
    injectPresenterMembers(paramSchedulePlanRecordPresenter);
  }

  public void injectPresenterMembers(SchedulePlanRecordPresenter paramSchedulePlanRecordPresenter)
  {
    // A null presenter throws a NullPointerException before either helper is called, leaving no
    // partial injection.
    if (paramSchedulePlanRecordPresenter == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // The database provider is applied first and the network provider second, both on the same
    // presenter instance.
    PresenterMembersInjector.injectLocalDataSource(paramSchedulePlanRecordPresenter, this.dbProvider);
    PresenterMembersInjector.injectRemoteDataSource(paramSchedulePlanRecordPresenter, this.networkProvider);
  }
}
