/*
 * Builds UpgradeRedEnvelopePresenter instances for Dagger: get delegates to newInstance, which
 * constructs a presenter with its no-argument constructor and passes it through the stored members
 * injector before returning it, so every call yields a new, injected presenter.
 */
package com.aldator.talicaiclient.presenter.level;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UpgradeRedEnvelopePresenterFactory implements Factory<UpgradeRedEnvelopePresenter> {
  private final MembersInjector<UpgradeRedEnvelopePresenter> membersInjector;
  
  @Override
  public UpgradeRedEnvelopePresenter get(){
    return newInstance();
  }

  public UpgradeRedEnvelopePresenterFactory (MembersInjector<UpgradeRedEnvelopePresenter> membersInjector){
    // Checked only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public UpgradeRedEnvelopePresenter newInstance (){
    return MembersInjectors.injectMembers(membersInjector, new UpgradeRedEnvelopePresenter());
  }

  public static Factory<UpgradeRedEnvelopePresenter> create (MembersInjector<UpgradeRedEnvelopePresenter> membersInjector){
    return new UpgradeRedEnvelopePresenterFactory(membersInjector);
  }
}
