/*
 * Dagger factory that creates a PayingDetailPresenter with its constructor and then fills its
 * injected fields through the MembersInjector.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PayingDetailPresenterFactory implements Factory<PayingDetailPresenter> {
  private final MembersInjector<PayingDetailPresenter> membersInjector;

  public PayingDetailPresenterFactory(MembersInjector<PayingDetailPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PayingDetailPresenter get() {
    // get and newPayingDetailPresenter behave the same: each call builds a fresh, injected
    // presenter.
    return MembersInjectors.injectMembers(membersInjector, new PayingDetailPresenter());
  }

  public static Factory<PayingDetailPresenter> create(
      MembersInjector<PayingDetailPresenter> membersInjector) {
    return new PayingDetailPresenterFactory(membersInjector);
  }

  /** Proxies {@link PayingDetailPresenter#PayingDetailPresenter()}. */
  public PayingDetailPresenter newPayingDetailPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new PayingDetailPresenter());
  }
}
