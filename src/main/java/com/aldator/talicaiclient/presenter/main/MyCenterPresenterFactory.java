/*
 * Builds MyCenterPresenter objects for Dagger. Each get or createPresenter call constructs a new
 * presenter and runs the stored MembersInjector on it. The returned presenter therefore already
 * has the data sources its loaders use.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyCenterPresenterFactory implements Factory<MyCenterPresenter> {
  /**
   * Injector applied to every MyCenterPresenter created here; set once.
   */
  private final MembersInjector<MyCenterPresenter> membersInjector;

  @Override
  public MyCenterPresenter get() {
    return createPresenter();
  }

  public MyCenterPresenterFactory(MembersInjector<MyCenterPresenter> membersInjector) {
    // Only enforced when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public MyCenterPresenter createPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new MyCenterPresenter());
  }

  public static Factory<MyCenterPresenter> create(
      MembersInjector<MyCenterPresenter> membersInjector) {
    return new MyCenterPresenterFactory(membersInjector);
  }

}
