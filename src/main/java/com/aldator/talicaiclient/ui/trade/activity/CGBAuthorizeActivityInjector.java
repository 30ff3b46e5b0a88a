/*
 * Gives a CGBAuthorizeActivity its CGBAuthorizePresenter for Dagger. create() and the constructor
 * capture the provider, and injectMembers routes through injectActivity, which throws on a null
 * activity and otherwise delegates to the shared helper.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.trade.CGBAuthorizePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CGBAuthorizeActivityInjector implements MembersInjector<CGBAuthorizeActivity> {
  private final Provider<CGBAuthorizePresenter> presenterProvider;

  public CGBAuthorizeActivityInjector(Provider<CGBAuthorizePresenter> presenterProvider) {
    // This requires a non-null provider, but the check takes effect only when JVM assertions are
    // on.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CGBAuthorizeActivity> create(
      Provider<CGBAuthorizePresenter> presenterProvider) {
    return new CGBAuthorizeActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CGBAuthorizeActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(CGBAuthorizeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is forwarded unresolved, so the helper obtains the presenter.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
