/*
 * Dagger members injector for ReplyDiologFragment. It differs from the fragment injectors next to
 * it only in that it goes through DialogFragmentMembersInjector. create wraps a presenter
 * provider, and injectMembers rejects a null dialog before delegating.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import com.aldator.talicaiclient.base.DialogFragmentMembersInjector;
import com.aldator.talicaiclient.presenter.drataren.ReplyDiologPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyDialogFragmentMembersInjector
    implements MembersInjector<ReplyDiologFragment> {
  private final Provider<ReplyDiologPresenter> presenterProvider;

  public ReplyDialogFragmentMembersInjector(Provider<ReplyDiologPresenter> presenterProvider) {
    // This check runs only with assertions enabled, so a null provider is not normally caught
    // here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReplyDiologFragment> create(Provider<ReplyDiologPresenter> presenterProvider) {
      return new ReplyDialogFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReplyDiologFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The dialog-specific helper is used here, not FragmentMembersInjector, because the target is
    // a dialog fragment.
    DialogFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }

}
