/*
 * Supplies a Trade52RecordsActivity with its presenter provider: create returns an injector
 * holding a Provider of Trade52RecordsPresenter, and the injection methods pass the activity and
 * that provider to ActivityMembersInjector.injectPresenter once the activity is known not to be
 * null.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.trade.Trade52RecordsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Trade52RecordsActivityInjector
    implements MembersInjector {
  private static final boolean $assertionsOff;
  private final Provider<Trade52RecordsPresenter> presenter;

  static {
    // Set once to true and never changed, so the null test in the constructor is never reached.
    $assertionsOff = true;
  }

  @Override
  public void injectMembers(Object instance) {
    // Untyped entry point; the cast makes a wrong activity type fail with ClassCastException
    // before any injection.
    this.injectActivity((Trade52RecordsActivity) instance);
  }

  public Trade52RecordsActivityInjector(Provider<Trade52RecordsPresenter> presenter) {
    if (!$assertionsOff && presenter == null) {
      throw new AssertionError();
    }
    this.presenter = presenter;
  }

  public static MembersInjector<Trade52RecordsActivity> create(
      Provider<Trade52RecordsPresenter> presenter) {
    return new Trade52RecordsActivityInjector(presenter);
  }

  public void injectActivity(Trade52RecordsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenter);
  }
}
