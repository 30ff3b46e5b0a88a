/*
 * Creates VerifyPhoneNumberPresenter instances for dependency injection. Each get() call builds a
 * new presenter and runs the stored members injector on it, so it is returned with its data
 * sources set.
 */
package com.aldator.talicaiclient.presenter.accounts;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VerifyPhoneNumberPresenterFactory implements Factory<VerifyPhoneNumberPresenter> {
  private final MembersInjector<VerifyPhoneNumberPresenter> membersInjector;

  public VerifyPhoneNumberPresenterFactory(MembersInjector<VerifyPhoneNumberPresenter> membersInjector) {  
    // Enforced only when assertions are enabled; otherwise a null is stored.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Nothing is cached, so separate calls yield separate presenters.
   */
  @Override
  public VerifyPhoneNumberPresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new VerifyPhoneNumberPresenter());
  }

  public static Factory<VerifyPhoneNumberPresenter> create(MembersInjector<VerifyPhoneNumberPresenter> membersInjector) {  
    return new VerifyPhoneNumberPresenterFactory(membersInjector);
  }
}
