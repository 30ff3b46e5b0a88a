/*
 * Supplies ChannelDetailPresenter objects for dependency injection: each get() or newInstance()
 * call builds a fresh presenter with its no-argument constructor, then runs the stored members
 * injector on it so its injected fields are filled before it is returned. The null check is a Java
 * assert and only runs when assertions are enabled.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FundPresenterFactory implements Factory<ChannelDetailPresenter> {
  private final MembersInjector<ChannelDetailPresenter> membersInjector;

  @Override
  public ChannelDetailPresenter get() {
    return newInstance();
  }

  public FundPresenterFactory(
      MembersInjector<ChannelDetailPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public ChannelDetailPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new ChannelDetailPresenter());
  }

  public static Factory<ChannelDetailPresenter> create(
      MembersInjector<ChannelDetailPresenter> membersInjector) {
    return new FundPresenterFactory(membersInjector);
  }
}
