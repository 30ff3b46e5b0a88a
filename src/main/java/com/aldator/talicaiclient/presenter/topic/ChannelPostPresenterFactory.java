/*
 * Dagger factory that makes a new ChannelPostPresenter for each get() call and injects its data
 * sources through the members injector before returning it.
 */
package com.aldator.talicaiclient.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChannelPostPresenterFactory implements Factory<ChannelPostPresenter> {
  private final MembersInjector<ChannelPostPresenter> membersInjector;

  public ChannelPostPresenterFactory(MembersInjector<ChannelPostPresenter> membersInjector) {
    // Enforced only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ChannelPostPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new ChannelPostPresenter());
  }

  public static Factory<ChannelPostPresenter> create(
      MembersInjector<ChannelPostPresenter> membersInjector) {
    return new ChannelPostPresenterFactory(membersInjector);
  }
}
