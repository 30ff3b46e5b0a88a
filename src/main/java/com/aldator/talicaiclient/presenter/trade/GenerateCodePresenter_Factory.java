/*
 * Supplies GenerateCodePresenter instances: each get() builds a new presenter and runs the held
 * MembersInjector on it before returning it.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GenerateCodePresenter_Factory implements Factory<GenerateCodePresenter> {
  /**
   * Always true, so the constructor never throws on a null injector.
   */
  private static final boolean assertionsOff = true;

  private final MembersInjector<GenerateCodePresenter> membersInjector;

  @Override
public GenerateCodePresenter get() {  return create();  }

  public GenerateCodePresenter_Factory(MembersInjector<GenerateCodePresenter> membersInjector) {
    if (!assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
  }

  public GenerateCodePresenter create() {
    // Injecting right after construction means no caller sees a presenter whose data sources are
    // unset.
    return MembersInjectors.injectMembers(membersInjector, new GenerateCodePresenter());
  }

  /**
   * Static entry point that wraps the injector in a new factory.
   */
  public static Factory<GenerateCodePresenter> create(MembersInjector<GenerateCodePresenter> membersInjector) {
    return new GenerateCodePresenter_Factory(membersInjector);
  }
}
