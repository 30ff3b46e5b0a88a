/*
 * Builds MainTabServicePresenter objects for Dagger. Both get and createPresenter make a new
 * presenter with its no-argument constructor. They run it through the stored MembersInjector, so
 * each call returns a fresh object whose fields are already injected.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AuxPresenterFactory implements Factory<MainTabServicePresenter> {
  /**
   * Injector applied to every presenter this factory creates; it is set once in the constructor.
   */
  private final MembersInjector<MainTabServicePresenter> membersInjector;

  @Override
  public MainTabServicePresenter get() {
    return createPresenter();
  }

  public AuxPresenterFactory(MembersInjector<MainTabServicePresenter> membersInjector) {
    // The assert runs only when JVM assertions are enabled, so otherwise a null injector fails
    // only when createPresenter first uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public MainTabServicePresenter createPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new MainTabServicePresenter());
  }

  public static Factory<MainTabServicePresenter> create(
      MembersInjector<MainTabServicePresenter> membersInjector) {
    return new AuxPresenterFactory(membersInjector);
  }

}
