/*
 * Sets up SavingMoneyTopicFragment with a SavingMoneyTopicPresenter provider under Dagger's
 * MembersInjector contract. The injector keeps only that provider. injectMembers throws
 * NullPointerException for a null fragment and otherwise hands the fragment and provider to
 * FragmentMembersInjector for the assignment.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import com.aldator.talicaiclient.base.FragmentMembersInjector;
import com.aldator.talicaiclient.presenter.topic.SavingMoneyTopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavingMoneyTopicFragment_MembersInjector implements MembersInjector<SavingMoneyTopicFragment> {
  /**
   * Assigned once in the constructor, read on every injectMembers call and never replaced
   * afterward.
   */
  private final Provider<SavingMoneyTopicPresenter> presenterProvider;

  public SavingMoneyTopicFragment_MembersInjector(Provider<SavingMoneyTopicPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SavingMoneyTopicFragment> create(Provider<SavingMoneyTopicPresenter> presenterProvider) {  
      return new SavingMoneyTopicFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SavingMoneyTopicFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
