/*
 * Dagger provider for TopicNoticePresenter: get() builds a new presenter on every call and runs
 * the stored members injector on it before returning it. The static create method wraps an
 * injector in a factory.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TopicNoticePresenterFactory implements Factory<TopicNoticePresenter> {
  private final MembersInjector<TopicNoticePresenter> membersInjector;

  public TopicNoticePresenterFactory(MembersInjector<TopicNoticePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public TopicNoticePresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new TopicNoticePresenter());
  }

  public static Factory<TopicNoticePresenter> create(MembersInjector<TopicNoticePresenter> membersInjector) {
    return new TopicNoticePresenterFactory(membersInjector);
  }
}
