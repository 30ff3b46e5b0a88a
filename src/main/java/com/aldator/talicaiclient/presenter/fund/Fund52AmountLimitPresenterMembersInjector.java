/*
 * Dagger members injector that gives a Fund52AmountLimitPresenter its database and network
 * dependencies. It holds one provider of each kind. Whenever injectMembers is called, it hands
 * both to the shared PresenterMembersInjector helpers, local data source first and remote second.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.talicaiclient.base.PresenterMembersInjector;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Fund52AmountLimitPresenterMembersInjector
  implements MembersInjector<Fund52AmountLimitPresenter>
{
  private static final boolean $assertionsDisabled;
  /**
   * The providers themselves are stored and passed on; no value is taken from them in this class.
   */
  private final Provider<RealmDbHelper> dbProvider;
  private final Provider<NetworkServices> networkProvider;

  static
  {
    // the null checks below never run
    $assertionsDisabled = true;
  }

  public Fund52AmountLimitPresenterMembersInjector(Provider<RealmDbHelper> paramProvider, Provider<NetworkServices> paramProvider1)
  {
    if (!$assertionsDisabled && paramProvider == null)
      throw new AssertionError();
    this.dbProvider = paramProvider;
    if (!$assertionsDisabled && paramProvider1 == null)
      throw new AssertionError();
    this.networkProvider = paramProvider1;
  }

  public static MembersInjector<Fund52AmountLimitPresenter> create(Provider<RealmDbHelper> paramProvider, Provider<NetworkServices> paramProvider1)
  {
    return new Fund52AmountLimitPresenterMembersInjector(paramProvider, paramProvider1);
  }

  @Override
  public void injectMembers(Fund52AmountLimitPresenter paramFund52AmountLimitPresenter)
  {
    // Delegates straight to injectPresenterMembers, which holds the null check and both injection
    // steps.
    injectPresenterMembers(paramFund52AmountLimitPresenter);
  }

  public void injectPresenterMembers(Fund52AmountLimitPresenter paramFund52AmountLimitPresenter)
  {
    // A null presenter is rejected with a NullPointerException before either helper runs, so no
    // partial injection can happen.
    if (paramFund52AmountLimitPresenter == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // The database provider is applied before the network provider; both receive the same
    // presenter instance.
    PresenterMembersInjector.injectLocalDataSource(paramFund52AmountLimitPresenter, this.dbProvider);
    PresenterMembersInjector.injectRemoteDataSource(paramFund52AmountLimitPresenter, this.networkProvider);
  }
}
