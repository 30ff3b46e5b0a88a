/*
 * Builds a new FundDiscussionPresenter on each get() call for Dagger and fills its injected
 * members through the MembersInjector given to the constructor.
 */
package com.aldator.talicaiclient.presenter.fund;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FundDiscussionPresenterFactory implements Factory<FundDiscussionPresenter> {
  private static final boolean assertionsOff;
  private final MembersInjector<FundDiscussionPresenter> membersInjector;

  static {
    assertionsOff = true;
  }

  public FundDiscussionPresenterFactory(
      MembersInjector<FundDiscussionPresenter> membersInjector) {
    // assertionsOff is set true in the static block, so this null check never throws and a null
    // injector is stored as is.
    if (!assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  @Override
  public FundDiscussionPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new FundDiscussionPresenter());
  }

  public static Factory<FundDiscussionPresenter> create(
      MembersInjector<FundDiscussionPresenter> membersInjector) {
    return new FundDiscussionPresenterFactory(membersInjector);
  }
}
