/*
 * Creates ReinvestDetailPresenter for Dagger. Every get builds a new instance and runs the members
 * injector over it, so each one has its data sources before it is returned.
 */
package com.aldator.talicaiclient.presenter.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReinvestDetailPresenter_Factory implements Factory<ReinvestDetailPresenter> {
  /**
   * Fills the new presenter's data source fields in createInstance.
   */
  private final MembersInjector<ReinvestDetailPresenter> membersInjector;

  @Override
  public ReinvestDetailPresenter get() {
	return createInstance();
  }

  public ReinvestDetailPresenter_Factory(MembersInjector<ReinvestDetailPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public ReinvestDetailPresenter createInstance() {
      // MembersInjectors.injectMembers runs the injector on the new object and returns that
      // object.
      return MembersInjectors.injectMembers(membersInjector, new ReinvestDetailPresenter());
  }

  public static Factory<ReinvestDetailPresenter> create(MembersInjector<ReinvestDetailPresenter> membersInjector) {
    return new ReinvestDetailPresenter_Factory(membersInjector);
  }
}
