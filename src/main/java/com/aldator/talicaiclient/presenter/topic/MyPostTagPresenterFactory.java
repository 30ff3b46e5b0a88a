/*
 * Supplies MyPostTagPresenter instances. get() constructs a new presenter on each call and applies
 * the stored members injector to it before returning it. create() is the static way to wrap an
 * injector in a new factory.
 */
package com.aldator.talicaiclient.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyPostTagPresenterFactory implements Factory<MyPostTagPresenter> {
  private static final boolean $assertionsDisabled;
  private final MembersInjector<MyPostTagPresenter> membersInjector;

  public MyPostTagPresenterFactory(MembersInjector<MyPostTagPresenter> membersInjector) {
    if (!$assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }

    this.membersInjector = membersInjector;
  }

  public MyPostTagPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new MyPostTagPresenter());
  }

  public static Factory<MyPostTagPresenter> create(MembersInjector<MyPostTagPresenter> membersInjector) {
    return new MyPostTagPresenterFactory(membersInjector);
  }

  static {
    $assertionsDisabled = true;
  }
}
