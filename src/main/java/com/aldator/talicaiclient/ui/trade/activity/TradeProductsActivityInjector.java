/*
 * Hands a TradeProductsActivity the provider of its TradeProductsPresenter: create stores the
 * provider in a new injector, and each injection refuses a null activity, then calls
 * ActivityMembersInjector.injectPresenter with the activity and the stored provider.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.trade.TradeProductsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradeProductsActivityInjector
    implements MembersInjector {
  private static final boolean $assertionsOff;
  private final Provider<TradeProductsPresenter> presenter;

  static {
    // With this true, the constructor's assertion branch never runs and any provider, null
    // included, is accepted.
    $assertionsOff = true;
  }

  @Override
  public void injectMembers(Object instance) {
    // ClassCastException results if the object is not a TradeProductsActivity.
    this.injectActivity((TradeProductsActivity) instance);
  }

  public TradeProductsActivityInjector(Provider<TradeProductsPresenter> presenter) {
    if (!$assertionsOff && presenter == null) {
      throw new AssertionError();
    }
    this.presenter = presenter;
  }

  public static MembersInjector<TradeProductsActivity> create(
      Provider<TradeProductsPresenter> presenter) {
    return new TradeProductsActivityInjector(presenter);
  }

  public void injectActivity(TradeProductsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenter);
  }
}
