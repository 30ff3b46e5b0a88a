/*
 * Dagger factory that creates a new AttentionStatusPresenter on each get() call and runs the
 * members injector on it before returning. This sets the presenter's local and remote data sources
 * before any load method runs.
 */
package com.aldator.talicaiclient.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AttentionStatusPresenterFactory implements Factory<AttentionStatusPresenter> {
  private final MembersInjector<AttentionStatusPresenter> membersInjector;

  public AttentionStatusPresenterFactory(
      MembersInjector<AttentionStatusPresenter> membersInjector) {
    // This null check runs only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AttentionStatusPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new AttentionStatusPresenter());
  }

  public static Factory<AttentionStatusPresenter> create(
      MembersInjector<AttentionStatusPresenter> membersInjector) {
    return new AttentionStatusPresenterFactory(membersInjector);
  }
}
