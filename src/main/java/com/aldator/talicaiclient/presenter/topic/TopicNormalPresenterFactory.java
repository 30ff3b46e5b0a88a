/*
 * Dagger factory for TopicNormalPresenter: get creates a new presenter on each call and runs the
 * stored members injector on it before handing it out.
 */
package com.aldator.talicaiclient.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TopicNormalPresenterFactory implements Factory<TopicNormalPresenter> {
  private final MembersInjector<TopicNormalPresenter> membersInjector;

  public TopicNormalPresenterFactory(MembersInjector<TopicNormalPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TopicNormalPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new TopicNormalPresenter());
  }

  public static Factory<TopicNormalPresenter> create(
      MembersInjector<TopicNormalPresenter> membersInjector) {
    return new TopicNormalPresenterFactory(membersInjector);
  }
}
