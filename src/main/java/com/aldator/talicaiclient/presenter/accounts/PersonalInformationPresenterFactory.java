/*
 * Supplies PersonalInformationPresenter instances for dependency injection. get() builds a fresh
 * presenter on each call and passes it through the stored members injector, so callers receive it
 * with its data sources already set.
 */
package com.aldator.talicaiclient.presenter.accounts;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PersonalInformationPresenterFactory implements Factory<PersonalInformationPresenter> {
  private final MembersInjector<PersonalInformationPresenter> membersInjector;

  public PersonalInformationPresenterFactory(MembersInjector<PersonalInformationPresenter> membersInjector) {  
    // Checked only when assertions are enabled; otherwise a null is stored.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * No instance is reused, so every call yields a separately injected presenter.
   */
  @Override
  public PersonalInformationPresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new PersonalInformationPresenter());
  }

  public static Factory<PersonalInformationPresenter> create(MembersInjector<PersonalInformationPresenter> membersInjector) {  
    return new PersonalInformationPresenterFactory(membersInjector);
  }
}
