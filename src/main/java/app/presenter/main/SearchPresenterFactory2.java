/*
 * Dagger `Factory` that builds a new `SearchPresenter2` on every `get()` or static call.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class SearchPresenterFactory2 implements Factory<SearchPresenter2> {
  @Override
  public SearchPresenter2 get() {
    return new SearchPresenter2();
  }

  public static SearchPresenter2 newSearchPresenter() {
    return new SearchPresenter2();
  }
}
