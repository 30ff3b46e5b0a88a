/*
 * Gives a TransparentLoadingActivity its NetworkServices: create wraps a Provider in a new
 * injector, and each injection checks the activity for null, then asks the provider for an
 * instance and writes it straight into the activity's mHelper field.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransparentLoadingActivityInjector
    implements MembersInjector {
  private static final boolean $assertionsOff;
  private final Provider<NetworkServices> networkHelper;

  static {
    // Always true, so the constructor accepts a null provider without an AssertionError.
    $assertionsOff = true;
  }

  @Override
  public void injectMembers(Object instance) {
    // A non-TransparentLoadingActivity argument makes this cast throw ClassCastException.
    this.injectActivity((TransparentLoadingActivity) instance);
  }

  public TransparentLoadingActivityInjector(Provider<NetworkServices> networkHelper) {
    if (!$assertionsOff && networkHelper == null) {
      throw new AssertionError();
    }
    this.networkHelper = networkHelper;
  }

  public static MembersInjector<TransparentLoadingActivity> create(
      Provider<NetworkServices> networkHelper) {
    return new TransparentLoadingActivityInjector(networkHelper);
  }

  public void injectActivity(TransparentLoadingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection; if a null provider was stored, this throws
    // NullPointerException.
    instance.mHelper = networkHelper.get();
  }
}
