/*
 * Dagger members injector for OptionalFundActivity, whose presenter comes from a provider of
 * AttentionProductPresenter stored at construction. injectMembers checks the activity for null and
 * then passes it, with that provider, to ActivityMembersInjector.injectPresenter, the same helper
 * the other activity injectors call.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import com.aldator.talicaiclient.presenter.topic.AttentionProductPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OptionalFundActivity_MembersInjector implements MembersInjector<OptionalFundActivity> {
  private final Provider<AttentionProductPresenter> optionalFundPresenterProvider;

  public OptionalFundActivity_MembersInjector(Provider<AttentionProductPresenter> optionalFundPresenterProvider) {  assert optionalFundPresenterProvider != null;  this.optionalFundPresenterProvider = optionalFundPresenterProvider;}

  /**
   * Static factory that does the same as calling the constructor directly.
   */
  public static MembersInjector<OptionalFundActivity> create(Provider<AttentionProductPresenter> optionalFundPresenterProvider) {
    return new OptionalFundActivity_MembersInjector(optionalFundPresenterProvider);
  }

  @Override
  public void injectMembers(OptionalFundActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectPresenter(instance, optionalFundPresenterProvider);
  }
}
