/*
 * Connects a TradeSharedActivity to a TradeSharedPresenter provider: an injector is made by
 * create, and injectMembers casts its argument and calls injectActivity, which checks for null
 * before delegating to ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.trade.TradeSharedPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradeSharedActivityInjector implements MembersInjector {
  private static final boolean $assertionsOff;
  private final Provider<TradeSharedPresenter> presenter;

  static {
    // Fixed at true, so the guarded AssertionError in the constructor cannot be thrown.
    $assertionsOff = true;
  }

  @Override
  public void injectMembers(Object instance) {
    // Only a TradeSharedActivity passes this cast; other types raise ClassCastException.
    this.injectActivity((TradeSharedActivity) instance);
  }

  public TradeSharedActivityInjector(Provider<TradeSharedPresenter> presenter) {
    if (!$assertionsOff && presenter == null) {
      throw new AssertionError();
    }
    this.presenter = presenter;
  }

  public static MembersInjector<TradeSharedActivity> create(
      Provider<TradeSharedPresenter> presenter) {
    return new TradeSharedActivityInjector(presenter);
  }

  public void injectActivity(TradeSharedActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenter);
  }
}
