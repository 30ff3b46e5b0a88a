/*
 * Supplies ExchangeCouponPresenter instances: each get() builds a new presenter and runs the held
 * MembersInjector on it before returning it.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ExchangeCouponPresenter_Factory implements Factory<ExchangeCouponPresenter> {
  /**
   * Always true, so the constructor's null check never throws.
   */
  private static final boolean assertionsOff = true;

  private final MembersInjector<ExchangeCouponPresenter> membersInjector;

  @Override
public ExchangeCouponPresenter get() {  return create();  }

  public ExchangeCouponPresenter_Factory(MembersInjector<ExchangeCouponPresenter> membersInjector) {
    if (!assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  public ExchangeCouponPresenter create() {
    // Members are injected right after construction, so the caller never sees a presenter whose
    // data sources are unset.
    return MembersInjectors.injectMembers(membersInjector, new ExchangeCouponPresenter());
  }

  /**
   * Static entry point that wraps the given injector in a new factory.
   */
  public static Factory<ExchangeCouponPresenter> create(MembersInjector<ExchangeCouponPresenter> membersInjector) {
    return new ExchangeCouponPresenter_Factory(membersInjector);
  }
}
