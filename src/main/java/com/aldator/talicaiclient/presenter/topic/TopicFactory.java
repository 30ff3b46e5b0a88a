package com.aldator.talicaiclient.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Supplies TopicFragment instances. get() creates a new fragment on every call and runs the stored
 * members injector on it before returning it. create() wraps a given injector in a new factory.
 */
public final class TopicFactory implements Factory<TopicFragment> {
  private static final boolean $assertionsDisabled;
  private final MembersInjector<TopicFragment> membersInjector;

  public TopicFactory(MembersInjector<TopicFragment> membersInjector) {
    if (!$assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }

    this.membersInjector = membersInjector;
  }

  public TopicFragment get() {
    return MembersInjectors.injectMembers(membersInjector, new TopicFragment());
  }

  public static Factory<TopicFragment> create(MembersInjector<TopicFragment> membersInjector) {
    return new TopicFactory(membersInjector);
  }

  static {
    $assertionsDisabled = true;
  }
}
