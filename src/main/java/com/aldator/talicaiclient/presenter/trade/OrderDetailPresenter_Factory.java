/*
 * Supplies OrderDetailPresenter instances: each get() constructs a new presenter and runs the held
 * MembersInjector on it before returning it.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {
  /**
   * Always true, so the constructor's null check never throws.
   */
  private static final boolean assertionsOff = true;

  private final MembersInjector<OrderDetailPresenter> membersInjector;

  @Override
public OrderDetailPresenter get() {  return create();  }

  public OrderDetailPresenter_Factory(MembersInjector<OrderDetailPresenter> membersInjector) {
    if (!assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  public OrderDetailPresenter create() {
    // Members are injected right after construction, so a presenter from get() already has its
    // data sources set.
    return MembersInjectors.injectMembers(membersInjector, new OrderDetailPresenter());
  }

  /**
   * Static entry point that wraps the injector in a new factory.
   */
  public static Factory<OrderDetailPresenter> create(MembersInjector<OrderDetailPresenter> membersInjector) {
    return new OrderDetailPresenter_Factory(membersInjector);
  }
}
