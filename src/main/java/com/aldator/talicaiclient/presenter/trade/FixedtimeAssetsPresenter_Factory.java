/*
 * Supplies FixedtimeAssetsPresenter instances: each get() constructs a new presenter and runs the
 * held MembersInjector on it before returning it.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FixedtimeAssetsPresenter_Factory implements Factory<FixedtimeAssetsPresenter> {
  /**
   * Always true, so the null check in the constructor is never carried out.
   */
  private static final boolean assertionsOff = true;

  private final MembersInjector<FixedtimeAssetsPresenter> membersInjector;

  @Override
public FixedtimeAssetsPresenter get() {  return create();  }

  public FixedtimeAssetsPresenter_Factory(MembersInjector<FixedtimeAssetsPresenter> membersInjector) {
    if (!assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  public FixedtimeAssetsPresenter create() {
    // Injection follows construction at once, so callers of get() always receive a presenter with
    // its data sources set.
    return MembersInjectors.injectMembers(membersInjector, new FixedtimeAssetsPresenter());
  }

  /**
   * Static entry point that wraps the injector in a new factory.
   */
  public static Factory<FixedtimeAssetsPresenter> create(MembersInjector<FixedtimeAssetsPresenter> membersInjector) {
    return new FixedtimeAssetsPresenter_Factory(membersInjector);
  }
}
