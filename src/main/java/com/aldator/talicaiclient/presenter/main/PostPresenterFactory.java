/*
 * Dagger provider for PostPresenter: each get() builds a new presenter and runs the stored members
 * injector on it before returning it. create wraps an injector in a new factory.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PostPresenterFactory implements Factory<PostPresenter> {
  private final MembersInjector<PostPresenter> membersInjector;

  public PostPresenterFactory(MembersInjector<PostPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PostPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new PostPresenter());
  }

  public static Factory<PostPresenter> create(MembersInjector<PostPresenter> membersInjector) {
    return new PostPresenterFactory(membersInjector);
  }
}
