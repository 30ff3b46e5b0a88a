/*
 * Creates InsurancePresenterImpl objects for Dagger. get delegates to createPresenter, which
 * builds the presenter with its no-argument constructor. It then runs the stored MembersInjector
 * on it, so every call returns a new, injected object.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MainPresenterFactory implements Factory<InsurancePresenterImpl> {
  /**
   * Injector applied to each InsurancePresenterImpl this factory returns.
   */
  private final MembersInjector<InsurancePresenterImpl> membersInjector;

  @Override
  public InsurancePresenterImpl get() {
    return createPresenter();
  }

  public MainPresenterFactory(MembersInjector<InsurancePresenterImpl> membersInjector) {
    // Only checked when JVM assertions are enabled; a null injector is otherwise stored and fails
    // at first use.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public InsurancePresenterImpl createPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new InsurancePresenterImpl());
  }

  public static Factory<InsurancePresenterImpl> create(
      MembersInjector<InsurancePresenterImpl> membersInjector) {
    return new MainPresenterFactory(membersInjector);
  }

}
