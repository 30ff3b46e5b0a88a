/*
 * Builds PrivilegeLevelPresenter instances for Dagger: get delegates to newInstance, which
 * constructs a presenter with its no-argument constructor and runs the stored members injector on
 * it before returning it, so each call yields a new, injected presenter.
 */
package com.aldator.talicaiclient.presenter.level;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PrivilegeLevelPresenterFactory implements Factory<PrivilegeLevelPresenter> {
  private final MembersInjector<PrivilegeLevelPresenter> membersInjector;
  
  @Override
  public PrivilegeLevelPresenter get(){
    return newInstance();
  }

  public PrivilegeLevelPresenterFactory (MembersInjector<PrivilegeLevelPresenter> membersInjector){
    // Checked only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public PrivilegeLevelPresenter newInstance (){
    return MembersInjectors.injectMembers(membersInjector, new PrivilegeLevelPresenter());
  }

  public static Factory<PrivilegeLevelPresenter> create (MembersInjector<PrivilegeLevelPresenter> membersInjector){
    return new PrivilegeLevelPresenterFactory(membersInjector);
  }
}
