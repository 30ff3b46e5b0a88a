/*
 * Dagger factory that builds a new NoteReplyPresenter with no dependencies on each get call.
 */
package app.note.presenter;

import dagger.internal.Factory;

public final class NoteReplyPresenterFactory implements Factory<NoteReplyPresenter> {
  @Override
  public NoteReplyPresenter get() {
    return newInstance();
  }

  public static NoteReplyPresenter newInstance() {
    return new NoteReplyPresenter();
  }
}
