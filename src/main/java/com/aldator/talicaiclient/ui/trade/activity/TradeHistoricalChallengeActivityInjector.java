/*
 * Wires a TradeHistoricalChallengeActivity to a Provider of TradeHistoricalChallengePresenter: the
 * static create builds the injector, and injectMembers narrows its argument and forwards to
 * injectActivity, which throws on a null activity and otherwise delegates to
 * ActivityMembersInjector.injectPresenter with the stored provider.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.trade.TradeHistoricalChallengePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradeHistoricalChallengeActivityInjector
    implements MembersInjector {
  private static final boolean $assertionsOff;
  private final Provider<TradeHistoricalChallengePresenter> presenter;

  static {
    // Always true, which short-circuits the constructor check so a null provider is kept without
    // error.
    $assertionsOff = true;
  }

  @Override
  public void injectMembers(Object instance) {
    // A value of another class makes this cast throw ClassCastException.
    this.injectActivity((TradeHistoricalChallengeActivity) instance);
  }

  public TradeHistoricalChallengeActivityInjector(
      Provider<TradeHistoricalChallengePresenter> presenter) {
    if (!$assertionsOff && presenter == null) {
      throw new AssertionError();
    }
    this.presenter = presenter;
  }

  public static MembersInjector<TradeHistoricalChallengeActivity> create(
      Provider<TradeHistoricalChallengePresenter> presenter) {
    return new TradeHistoricalChallengeActivityInjector(presenter);
  }

  public void injectActivity(TradeHistoricalChallengeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, not a presenter taken from it.
    ActivityMembersInjector.injectPresenter(instance, presenter);
  }
}
