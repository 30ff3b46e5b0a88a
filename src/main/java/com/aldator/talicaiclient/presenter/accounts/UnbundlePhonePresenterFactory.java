/*
 * Produces UnbundlePhonePresenter instances for dependency injection. get() constructs a new
 * presenter on every call and passes it through the stored members injector before returning it.
 */
package com.aldator.talicaiclient.presenter.accounts;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UnbundlePhonePresenterFactory implements Factory<UnbundlePhonePresenter> {
  private final MembersInjector<UnbundlePhonePresenter> membersInjector;

  public UnbundlePhonePresenterFactory(MembersInjector<UnbundlePhonePresenter> membersInjector) {  
    // Checked only when assertions are enabled; otherwise a null is kept.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * No instance is reused between calls.
   */
  @Override
  public UnbundlePhonePresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new UnbundlePhonePresenter());
  }

  public static Factory<UnbundlePhonePresenter> create(MembersInjector<UnbundlePhonePresenter> membersInjector) {  
    return new UnbundlePhonePresenterFactory(membersInjector);
  }
}
