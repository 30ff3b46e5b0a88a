/*
 * Dagger factory whose get returns a new ReplyDialogPresenter each time, built with no
 * dependencies.
 */
package app.drataren.presenter;

import dagger.internal.Factory;

public final class ReplyDialogPresenterFactory implements Factory<ReplyDialogPresenter> {
  @Override
  public ReplyDialogPresenter get() {
    return newInstance();
  }

  public static ReplyDialogPresenter newInstance() {
    return new ReplyDialogPresenter();
  }
}
