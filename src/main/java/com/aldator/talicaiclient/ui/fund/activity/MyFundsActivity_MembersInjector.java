/*
 * Dagger members injector that fills an already-built MyFundsActivity. The constructor, or create,
 * stores a MyFundsPresenter provider, and injectMembers hands the activity together with that
 * provider to ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.fund.presenter.MyFundsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFundsActivity_MembersInjector implements MembersInjector<MyFundsActivity> {
  private final Provider<MyFundsPresenter> myFundsPresenterProvider;

  public MyFundsActivity_MembersInjector(Provider<MyFundsPresenter> myFundsPresenterProvider) {  assert myFundsPresenterProvider != null;  this.myFundsPresenterProvider = myFundsPresenterProvider;}

  public static MembersInjector<MyFundsActivity> create(Provider<MyFundsPresenter> myFundsPresenterProvider) {
    return new MyFundsActivity_MembersInjector(myFundsPresenterProvider);
  }

  @Override
  public void injectMembers(MyFundsActivity instance) {
    // A null activity is rejected with NullPointerException before the shared helper is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, myFundsPresenterProvider);
  }
}
