/*
 * Builds BindPhoneNewPresenter instances for Dagger: get delegates to newInstance, which creates a
 * presenter with its no-argument constructor and runs the stored members injector on it before
 * returning it, so every call yields a new, injected presenter.
 */
package com.aldator.talicaiclient.presenter.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BindPhoneNewPresenterFactory implements Factory<BindPhoneNewPresenter> {
  private final MembersInjector<BindPhoneNewPresenter> membersInjector;
  
  @Override
  public BindPhoneNewPresenter get(){
    return newInstance();
  }

  public BindPhoneNewPresenterFactory (MembersInjector<BindPhoneNewPresenter> membersInjector){
    // Checked only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public BindPhoneNewPresenter newInstance (){
    return MembersInjectors.injectMembers(membersInjector, new BindPhoneNewPresenter());
  }

  public static Factory<BindPhoneNewPresenter> create (MembersInjector<BindPhoneNewPresenter> membersInjector){
    return new BindPhoneNewPresenterFactory(membersInjector);
  }
}
