/*
 * Injects a SharedTradeUserActivity by forwarding it, together with a SharedTradeUserPresenter
 * provider, to ActivityMembersInjector.injectPresenter. The provider is fixed at construction, and
 * create is a static factory doing the same as the constructor.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.presenter.main.SharedTradeUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedTradeUserActivityMembersInjector
    implements MembersInjector<SharedTradeUserActivity> {
  private final Provider<SharedTradeUserPresenter> sharedTradeUserPresenterProvider;

  public SharedTradeUserActivityMembersInjector(
      Provider<SharedTradeUserPresenter> sharedTradeUserPresenterProvider) {
    // Enforced only with assertions enabled; without them a null provider is stored and handed on
    // at injection time.
    assert sharedTradeUserPresenterProvider != null;
    this.sharedTradeUserPresenterProvider = sharedTradeUserPresenterProvider;
  }

  public static MembersInjector<SharedTradeUserActivity> create(
      Provider<SharedTradeUserPresenter> sharedTradeUserPresenterProvider) {
    return new SharedTradeUserActivityMembersInjector(sharedTradeUserPresenterProvider);
  }

  @Override
  public void injectMembers(SharedTradeUserActivity instance) {
    // A null activity raises NullPointerException with a fixed message before any forwarding.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed, so no presenter is obtained in this class.
    ActivityMembersInjector.injectPresenter(instance, sharedTradeUserPresenterProvider);
  }
}
