/*
 * Supplies PostRecommendPresenter instances. Every get() makes a new presenter and runs the stored
 * members injector on it before handing it back, so each caller gets its own injected instance.
 * The static create() wraps a given injector in a new factory.
 */
package com.aldator.talicaiclient.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PostRecommendPresenterFactory implements Factory<PostRecommendPresenter> {
  private static final boolean $assertionsDisabled;
  private final MembersInjector<PostRecommendPresenter> membersInjector;

  public PostRecommendPresenterFactory(MembersInjector<PostRecommendPresenter> membersInjector) {
    if (!$assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }

    this.membersInjector = membersInjector;
  }

  public PostRecommendPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new PostRecommendPresenter());
  }

  public static Factory<PostRecommendPresenter> create(MembersInjector<PostRecommendPresenter> membersInjector) {
    return new PostRecommendPresenterFactory(membersInjector);
  }

  static {
    $assertionsDisabled = true;
  }
}
