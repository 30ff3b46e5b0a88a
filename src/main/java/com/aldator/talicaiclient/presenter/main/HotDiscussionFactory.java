/*
 * Builds HotDiscussionPresenter instances on request: each get call creates a new presenter with
 * the no-argument constructor and runs the stored members injector over it before returning it, so
 * callers never share one presenter.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HotDiscussionFactory implements Factory<HotDiscussionPresenter> {
  /**
   * Fixed at true, so the constructor's null check never runs and a null injector is stored as
   * given.
   */
  private static final boolean $assertionsOff = true;

  private final MembersInjector<HotDiscussionPresenter> membersInjector;

  public HotDiscussionFactory(MembersInjector<HotDiscussionPresenter> membersInjector) {
    if (!$assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  @Override
  public HotDiscussionPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new HotDiscussionPresenter());
  }

  public static Factory<HotDiscussionPresenter> create(
      MembersInjector<HotDiscussionPresenter> membersInjector) {
    return new HotDiscussionFactory(membersInjector);
  }
}
