/*
 * Creates SecurityGuidePresenter instances for dependency injection. Each get() call constructs a
 * new presenter and runs the stored members injector on it before returning it.
 */
package com.aldator.talicaiclient.presenter.accounts;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SecurityGuidePresenterFactory implements Factory<SecurityGuidePresenter> {
  private final MembersInjector<SecurityGuidePresenter> membersInjector;

  public SecurityGuidePresenterFactory(MembersInjector<SecurityGuidePresenter> membersInjector) {  
    // Enforced only when assertions are enabled; otherwise a null passes unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Nothing is cached, so each call returns a distinct presenter.
   */
  @Override
  public SecurityGuidePresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new SecurityGuidePresenter());
  }

  public static Factory<SecurityGuidePresenter> create(MembersInjector<SecurityGuidePresenter> membersInjector) {  
    return new SecurityGuidePresenterFactory(membersInjector);
  }
}
