/*
 * Dagger factory creating a fresh FundDiscussionPresenter on each get call, without any injected
 * dependencies.
 */
package app.fund.presenter;

import dagger.internal.Factory;

public final class FundDiscussionPresenterFactory implements Factory<FundDiscussionPresenter> {
  @Override
  public FundDiscussionPresenter get() {  
    return newInstance();
  }

  public static FundDiscussionPresenter newInstance() {
    return new FundDiscussionPresenter();
  }
}
