/*
 * Supplies QuickAttentionPresenter instances to the dependency injector. get builds the presenter
 * with its no-argument constructor and passes it through the stored members injector, which
 * injects its fields before it is returned.
 */
package com.aldator.talicaiclient.presenter.recommend;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class QuickAttentionPresenterFactory implements Factory<QuickAttentionPresenter> {
  private final MembersInjector<QuickAttentionPresenter> membersInjector;

  public QuickAttentionPresenterFactory(
      MembersInjector<QuickAttentionPresenter> membersInjector) {
    // The check is an assert, so it runs only when assertions are enabled. Otherwise a null
    // injector is stored and fails later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public QuickAttentionPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new QuickAttentionPresenter());
  }

  public static Factory<QuickAttentionPresenter> create(
      MembersInjector<QuickAttentionPresenter> membersInjector) {
    return new QuickAttentionPresenterFactory(membersInjector);
  }
}
