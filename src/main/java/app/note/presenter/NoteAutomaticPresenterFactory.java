/*
 * Dagger Factory whose get() builds a new NoteAutomaticPresenter on every call through the
 * no-argument constructor.
 */
package app.note.presenter;

import dagger.internal.Factory;

public final class NoteAutomaticPresenterFactory implements Factory<NoteAutomaticPresenter> {
  @Override
  public NoteAutomaticPresenter get() {
    return newInstance();
  }

  public static NoteAutomaticPresenter newInstance() {
    return new NoteAutomaticPresenter();
  }
}
