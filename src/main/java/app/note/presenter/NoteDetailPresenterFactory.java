/*
 * Dagger Factory whose get() builds a new NoteDetailPresenter on every call through the
 * no-argument constructor.
 */
package app.note.presenter;

import dagger.internal.Factory;

public final class NoteDetailPresenterFactory implements Factory<NoteDetailPresenter> {
  @Override
  public NoteDetailPresenter get() {
    return newInstance();
  }

  public static NoteDetailPresenter newInstance() {
    return new NoteDetailPresenter();
  }
}
