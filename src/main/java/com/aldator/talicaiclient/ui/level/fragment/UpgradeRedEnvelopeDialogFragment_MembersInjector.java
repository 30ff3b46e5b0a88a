/*
 * Dagger members injector that gives an UpgradeRedEnvelopeDialogFragment its presenter: create
 * wraps a presenter provider, and injectMembers passes each fragment through injectFragment to the
 * shared DialogFragmentMembersInjector.injectPresenter.
 */
package com.aldator.talicaiclient.ui.level.fragment;

import com.aldator.talicaiclient.base.DialogFragmentMembersInjector;
import app.presale.privilege.UpgradeRedEnvelopePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpgradeRedEnvelopeDialogFragment_MembersInjector implements MembersInjector<UpgradeRedEnvelopeDialogFragment> {
  private final Provider<UpgradeRedEnvelopePresenter> presenterProvider;

  public UpgradeRedEnvelopeDialogFragment_MembersInjector(
      Provider<UpgradeRedEnvelopePresenter> presenterProvider) {
    // This check runs only when the JVM has assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpgradeRedEnvelopeDialogFragment> create(
      Provider<UpgradeRedEnvelopePresenter> presenterProvider) {
    return new UpgradeRedEnvelopeDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UpgradeRedEnvelopeDialogFragment instance) {
    // Delegates so callers holding the concrete injector can call injectFragment directly.
    injectFragment(instance);
  }

  public void injectFragment(UpgradeRedEnvelopeDialogFragment instance) {
    // A null fragment fails here before the provider is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    DialogFragmentMembersInjector.injectPresenter(
      instance, presenterProvider);
  }
}
