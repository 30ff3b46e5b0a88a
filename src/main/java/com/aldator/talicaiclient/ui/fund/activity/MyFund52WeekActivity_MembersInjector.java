/*
 * Dagger members injector for MyFund52WeekActivity. It keeps one provider of
 * MyFundsDefaultPresenter, fixed at construction. When injectMembers runs on an activity that
 * already exists, it passes the activity and that provider to
 * ActivityMembersInjector.injectPresenter, so every injection through one injector draws on the
 * same provider.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import com.aldator.talicaiclient.presenter.fund.MyFundsDefaultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFund52WeekActivity_MembersInjector implements MembersInjector<MyFund52WeekActivity> {
  private final Provider<MyFundsDefaultPresenter> fund52WeekPresenterProvider;

  /**
   * The null check is a Java assert, so it runs only when assertions are enabled; otherwise a null
   * provider is stored unchecked.
   */
  public MyFund52WeekActivity_MembersInjector(Provider<MyFundsDefaultPresenter> fund52WeekPresenterProvider) {  assert fund52WeekPresenterProvider != null;  this.fund52WeekPresenterProvider = fund52WeekPresenterProvider;}

  public static MembersInjector<MyFund52WeekActivity> create(Provider<MyFundsDefaultPresenter> fund52WeekPresenterProvider) {
    return new MyFund52WeekActivity_MembersInjector(fund52WeekPresenterProvider);
  }

  @Override
  public void injectMembers(MyFund52WeekActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, fund52WeekPresenterProvider);
  }
}
