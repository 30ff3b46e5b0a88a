/*
 * Dagger factory that builds a new PostRewardPresenter on every get() and fills its data-source
 * fields through the supplied MembersInjector.
 */
package com.aldator.talicaiclient.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PostRewardPresenterFactory implements Factory<PostRewardPresenter> {
  private final MembersInjector<PostRewardPresenter> membersInjector;

  public PostRewardPresenterFactory(MembersInjector<PostRewardPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PostRewardPresenter get() {
    return newInstance();
  }

  public PostRewardPresenter newInstance() {
    // Constructs the presenter first and then runs member injection, so the returned object
    // already has its data sources.
    return MembersInjectors.injectMembers(membersInjector, new PostRewardPresenter());
  }

  public static Factory<PostRewardPresenter> create(
      MembersInjector<PostRewardPresenter> membersInjector) {
    return new PostRewardPresenterFactory(membersInjector);
  }
}
