/*
 * Dagger members injector for MyAddressActivity: it keeps the MyAddressPresenter provider it was
 * built with, and on each injectMembers call it passes the activity and that provider to the
 * shared ActivityMembersInjector helper.
 */
package com.aldator.talicaiclient.ui.brilazo.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.brilazo.MyAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAddressActivity_MembersInjector implements MembersInjector<MyAddressActivity> {
  private final Provider<MyAddressPresenter> presenterProvider;

  public MyAddressActivity_MembersInjector(Provider<MyAddressPresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyAddressActivity> create(Provider<MyAddressPresenter> presenterProvider) {
    return new MyAddressActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyAddressActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
