/*
 * Dagger factory for SavingMoneyTopicPresenter: get constructs a new presenter on each call and
 * runs the stored members injector on it before returning, so callers never get an instance
 * without its data sources.
 */
package com.aldator.talicaiclient.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SavingMoneyTopicPresenterFactory implements Factory<SavingMoneyTopicPresenter> {
  private final MembersInjector<SavingMoneyTopicPresenter> membersInjector;

  public SavingMoneyTopicPresenterFactory(
      MembersInjector<SavingMoneyTopicPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SavingMoneyTopicPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new SavingMoneyTopicPresenter());
  }

  public static Factory<SavingMoneyTopicPresenter> create(
      MembersInjector<SavingMoneyTopicPresenter> membersInjector) {
    return new SavingMoneyTopicPresenterFactory(membersInjector);
  }
}
