/*
 * Injects a PersonalHomepageActivity by passing it and a HomepagePresenter provider to
 * ActivityMembersInjector.injectPresenter. The provider is stored at construction, and create
 * wraps the constructor for callers that prefer a static factory.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.presenter.main.HomepagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalHomepageActivityMembersInjector
    implements MembersInjector<PersonalHomepageActivity> {
  private final Provider<HomepagePresenter> personalHomepagePresenterProvider;

  public PersonalHomepageActivityMembersInjector(
      Provider<HomepagePresenter> personalHomepagePresenterProvider) {
    // Guards against a null provider only when assertions are enabled; with them off, the problem
    // appears later, during injection.
    assert personalHomepagePresenterProvider != null;
    this.personalHomepagePresenterProvider = personalHomepagePresenterProvider;
  }

  public static MembersInjector<PersonalHomepageActivity> create(
      Provider<HomepagePresenter> personalHomepagePresenterProvider) {
    return new PersonalHomepageActivityMembersInjector(personalHomepagePresenterProvider);
  }

  @Override
  public void injectMembers(PersonalHomepageActivity instance) {
    // A null activity is refused before anything is forwarded.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter type here is HomepagePresenter, although the field and activity use the longer
    // PersonalHomepage name.
    ActivityMembersInjector.injectPresenter(instance, personalHomepagePresenterProvider);
  }
}
