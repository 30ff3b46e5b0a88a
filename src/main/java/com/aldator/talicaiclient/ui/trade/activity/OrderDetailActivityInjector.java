/*
 * Supplies an OrderDetailActivity with an OrderDetailPresenter for Dagger. The provider is stored
 * at construction, and injectMembers forwards to injectActivity, which throws on null and
 * otherwise delegates the presenter assignment to the shared helper.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.trade.OrderDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailActivityInjector implements MembersInjector<OrderDetailActivity> {
  private final Provider<OrderDetailPresenter> presenterProvider;

  public OrderDetailActivityInjector(Provider<OrderDetailPresenter> presenterProvider) {
    // A non-null provider is required, and it is checked only with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(
      Provider<OrderDetailPresenter> presenterProvider) {
    return new OrderDetailActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(OrderDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Forwards the provider, not a presenter, so the helper resolves the presenter.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
