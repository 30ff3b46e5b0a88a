/*
 * Injects a WebPageActivity by forwarding it, with the WebPagePresenter2 provider held since
 * construction, to ActivityMembersInjector.injectPresenter. create is a static shortcut to the
 * constructor.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.presenter.main.WebPagePresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebPageActivityMembersInjector implements MembersInjector<WebPageActivity> {
  private final Provider<WebPagePresenter2> webPagePresenterProvider;

  public WebPageActivityMembersInjector(
      Provider<WebPagePresenter2> webPagePresenterProvider) {
    // Runs only with assertions enabled; otherwise a null provider is kept and reaches
    // injectPresenter.
    assert webPagePresenterProvider != null;
    this.webPagePresenterProvider = webPagePresenterProvider;
  }

  public static MembersInjector<WebPageActivity> create(
      Provider<WebPagePresenter2> webPagePresenterProvider) {
    return new WebPageActivityMembersInjector(webPagePresenterProvider);
  }

  @Override
  public void injectMembers(WebPageActivity instance) {
    // A null activity is refused with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the provider is handed over, so no presenter is obtained in this class.
    ActivityMembersInjector.injectPresenter(instance, webPagePresenterProvider);
  }
}
