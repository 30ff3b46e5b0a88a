/*
 * Creates HotSevenPresenterImpl instances: each get builds a fresh presenter and runs the stored
 * members injector over it before returning it, so no presenter is shared between callers.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HotSevenFactory implements Factory<HotSevenPresenterImpl> {
  /**
   * Always true, so the constructor's null check is skipped and a null injector is stored without
   * error.
   */
  private static final boolean $assertionsOff = true;

  private final MembersInjector<HotSevenPresenterImpl> membersInjector;

  public HotSevenFactory(MembersInjector<HotSevenPresenterImpl> membersInjector) {
    if (!$assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  @Override
  public HotSevenPresenterImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new HotSevenPresenterImpl());
  }

  public static Factory<HotSevenPresenterImpl> create(
      MembersInjector<HotSevenPresenterImpl> membersInjector) {
    return new HotSevenFactory(membersInjector);
  }
}
