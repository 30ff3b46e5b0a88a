/*
 * Dagger factory that hands out a new NoteReplyDialogPresenter from get() and newInstance(), with
 * nothing injected.
 */
package app.note.presenter;

import dagger.internal.Factory;

public final class NoteReplyDialogPresenterFactory implements Factory<NoteReplyDialogPresenter> {
  @Override
  public NoteReplyDialogPresenter get() {
    return new NoteReplyDialogPresenter();
  }

  public static NoteReplyDialogPresenter newInstance() {
    return new NoteReplyDialogPresenter();
  }
}
