/*
 * Dagger factory that builds a new InvestSecuritySettingPresenter on every get() or create() call,
 * with no injected dependencies.
 */
package presenter.trade;

import dagger.internal.Factory;

public final class InvestSecuritySettingPresenterFactory implements Factory<InvestSecuritySettingPresenter> {
  @Override public InvestSecuritySettingPresenter get() {
    return new InvestSecuritySettingPresenter();
  }

  public static InvestSecuritySettingPresenter create() {
    return new InvestSecuritySettingPresenter();
  }

}
