/*
 * Builds an IdentityAuthenticationPresenter for dependency injection. Each get() call creates a
 * new instance with its no-argument constructor and runs the stored members injector on it before
 * returning it.
 */
package com.aldator.talicaiclient.presenter.accounts;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AccountInfoPresenterFactory implements Factory<IdentityAuthenticationPresenter> {
  private final MembersInjector<IdentityAuthenticationPresenter> membersInjector;

  public AccountInfoPresenterFactory(MembersInjector<IdentityAuthenticationPresenter> membersInjector) {  
    // This check runs only when Java assertions are enabled; otherwise a null injector is stored
    // as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Nothing is cached here, so two calls return two distinct presenters, each injected separately.
   */
  @Override
  public IdentityAuthenticationPresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new IdentityAuthenticationPresenter());
  }

  public static Factory<IdentityAuthenticationPresenter> create(MembersInjector<IdentityAuthenticationPresenter> membersInjector) {  
    return new AccountInfoPresenterFactory(membersInjector);
  }
}
