/*
 * Dagger factory whose get() and static newInstance() each build a new SearchPresenter.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class SearchPresenterFactory implements Factory<SearchPresenter> {
  @Override
  public SearchPresenter get() {
    return new SearchPresenter();
  }

  public static SearchPresenter newInstance() {
    return new SearchPresenter();
  }
}
