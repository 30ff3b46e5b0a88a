/*
 * Injects a PostDetailActivity by forwarding it, with the PostDetailPresenter provider kept since
 * construction, to ActivityMembersInjector.injectPresenter. create is a static alternative to
 * calling the constructor directly.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import app.presenter.main.PostDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostDetailActivityMembersInjector implements MembersInjector<PostDetailActivity> {
  private final Provider<PostDetailPresenter> postDetailPresenterProvider;

  public PostDetailActivityMembersInjector(
      Provider<PostDetailPresenter> postDetailPresenterProvider) {
    // Effective only with assertions enabled; otherwise a null provider is accepted here silently.
    assert postDetailPresenterProvider != null;
    this.postDetailPresenterProvider = postDetailPresenterProvider;
  }

  public static MembersInjector<PostDetailActivity> create(
      Provider<PostDetailPresenter> postDetailPresenterProvider) {
    return new PostDetailActivityMembersInjector(postDetailPresenterProvider);
  }

  @Override
  public void injectMembers(PostDetailActivity instance) {
    // Null input fails fast with a fixed message, before the provider is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider, not a presenter instance, is passed, so no presenter is obtained in this
    // class.
    ActivityMembersInjector.injectPresenter(instance, postDetailPresenterProvider);
  }
}
