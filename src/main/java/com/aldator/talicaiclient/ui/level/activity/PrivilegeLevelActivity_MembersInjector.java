/*
 * Dagger members injector for PrivilegeLevelActivity that keeps the presenter provider given at
 * construction and, for each non-null activity passed to injectMembers, hands the activity and
 * provider to ActivityMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.level.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.presale.privilege.PrivilegeLevelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivilegeLevelActivity_MembersInjector implements MembersInjector<PrivilegeLevelActivity> {
  private final Provider<PrivilegeLevelPresenter> presenterProvider;

  public PrivilegeLevelActivity_MembersInjector(Provider<PrivilegeLevelPresenter> presenterProvider) {  
    // The assert runs only when JVM assertions are enabled, so a null provider can otherwise be
    // stored here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrivilegeLevelActivity> create(Provider<PrivilegeLevelPresenter> presenterProvider) {  
      return new PrivilegeLevelActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrivilegeLevelActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself rather than a presenter instance, leaving any call to get() to
    // injectPresenter.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);  
  }

}
