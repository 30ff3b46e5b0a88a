/*
 * Dagger factory that creates a new NotePublishPresenter for each get() or newInstance() call,
 * with no dependencies.
 */
package app.note.presenter;

import dagger.internal.Factory;

public final class NotePublishPresenterFactory implements Factory<NotePublishPresenter> {
  @Override
  public NotePublishPresenter get() {
    return new NotePublishPresenter();
  }

  public static NotePublishPresenter newInstance() {
    return new NotePublishPresenter();
  }
}
