/*
 * Dagger factory whose get() and static create() each return a new QuickAttentionPresenter built
 * with no arguments.
 */
package app.recommend;

import dagger.internal.Factory;

public final class QuickAttentionPresenterFactory implements Factory<QuickAttentionPresenter> {
  @Override
  public QuickAttentionPresenter get() {
    return new QuickAttentionPresenter();
  }

  public static QuickAttentionPresenter create() {
    return new QuickAttentionPresenter();
  }
}
