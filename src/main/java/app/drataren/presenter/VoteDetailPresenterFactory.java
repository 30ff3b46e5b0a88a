/*
 * Dagger factory that builds a new VoteDetailPresenter on every get() call, so no instance is
 * shared.
 */
package app.drataren.presenter;

import dagger.internal.Factory;

public final class VoteDetailPresenterFactory implements Factory<VoteDetailPresenter> {

  @Override
  public VoteDetailPresenter get() {
    return newVoteDetailPresenter();
  }

  public static VoteDetailPresenter newVoteDetailPresenter() {
    return new VoteDetailPresenter();
  }
}
