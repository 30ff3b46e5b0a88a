/*
 * Dagger factory for TopicGroupPresenter: each get call constructs a new presenter and runs the
 * stored members injector on it before returning it.
 */
package com.aldator.talicaiclient.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TopicGroupPresenterFactory implements Factory<TopicGroupPresenter> {
  private final MembersInjector<TopicGroupPresenter> membersInjector;

  public TopicGroupPresenterFactory(MembersInjector<TopicGroupPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TopicGroupPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new TopicGroupPresenter());
  }

  public static Factory<TopicGroupPresenter> create(
      MembersInjector<TopicGroupPresenter> membersInjector) {
    return new TopicGroupPresenterFactory(membersInjector);
  }
}
