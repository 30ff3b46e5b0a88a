/*
 * Dagger factory producing MoneyManagementSkillsPresenter instances. get and createPresenter build
 * a new presenter with the no-argument constructor and apply the stored MembersInjector to it.
 * That way every returned presenter has its local and remote data sources set before use.
 */
package com.aldator.talicaiclient.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MoneyManagementSkillsPresenterFactory implements Factory<MoneyManagementSkillsPresenter> {
  /**
   * Injector used on every presenter created here; fixed at construction.
   */
  private final MembersInjector<MoneyManagementSkillsPresenter> membersInjector;

  @Override
  public MoneyManagementSkillsPresenter get() {
    return createPresenter();
  }

  public MoneyManagementSkillsPresenterFactory(MembersInjector<MoneyManagementSkillsPresenter> membersInjector) {
    // A null injector is caught here only when JVM assertions are enabled; otherwise it fails
    // inside createPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public MoneyManagementSkillsPresenter createPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new MoneyManagementSkillsPresenter());
  }

  public static Factory<MoneyManagementSkillsPresenter> create(
      MembersInjector<MoneyManagementSkillsPresenter> membersInjector) {
    return new MoneyManagementSkillsPresenterFactory(membersInjector);
  }

}
