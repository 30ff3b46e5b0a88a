/*
 * Supplies GroupProductsPresenter instances. Each get() builds a new presenter and runs the stored
 * members injector on it before returning it, so callers receive a presenter whose data sources
 * are already set. create() is the static entry point that wraps a given injector in this factory.
 */
package com.aldator.talicaiclient.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GroupProductsPresenterFactory implements Factory<GroupProductsPresenter> {
  private static final boolean $assertionsDisabled;
  private final MembersInjector<GroupProductsPresenter> membersInjector;

  public GroupProductsPresenterFactory(MembersInjector<GroupProductsPresenter> membersInjector) {
    if (!$assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }

    this.membersInjector = membersInjector;
  }

  public GroupProductsPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new GroupProductsPresenter());
  }

  public static Factory<GroupProductsPresenter> create(MembersInjector<GroupProductsPresenter> membersInjector) {
    return new GroupProductsPresenterFactory(membersInjector);
  }

  static {
    $assertionsDisabled = true;
  }
}
