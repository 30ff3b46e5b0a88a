/*
 * Dagger factory that builds a fresh AttentionProductPresenter on every get() call. It runs the
 * members injector on that presenter before returning it, so the data sources are set before first
 * use.
 */
package com.aldator.talicaiclient.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AttentionProductPresenterFactory implements Factory<AttentionProductPresenter> {
  private final MembersInjector<AttentionProductPresenter> membersInjector;

  public AttentionProductPresenterFactory(
      MembersInjector<AttentionProductPresenter> membersInjector) {
    // This null check runs only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AttentionProductPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new AttentionProductPresenter());
  }

  public static Factory<AttentionProductPresenter> create(
      MembersInjector<AttentionProductPresenter> membersInjector) {
    return new AttentionProductPresenterFactory(membersInjector);
  }
}
