/*
 * Supplies MyAttentionTopicPresenter instances. Every get() call makes a fresh presenter and runs
 * the stored members injector on it before returning it, so no instance is reused between calls.
 * The static create() wraps a given injector in a new factory.
 */
package com.aldator.talicaiclient.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyAttentionTopicPresenterFactory implements Factory<MyAttentionTopicPresenter> {
  private static final boolean $assertionsDisabled;
  private final MembersInjector<MyAttentionTopicPresenter> membersInjector;

  public MyAttentionTopicPresenterFactory(MembersInjector<MyAttentionTopicPresenter> membersInjector) {
    if (!$assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }

    this.membersInjector = membersInjector;
  }

  public MyAttentionTopicPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new MyAttentionTopicPresenter());
  }

  public static Factory<MyAttentionTopicPresenter> create(MembersInjector<MyAttentionTopicPresenter> membersInjector) {
    return new MyAttentionTopicPresenterFactory(membersInjector);
  }

  static {
    $assertionsDisabled = true;
  }
}
