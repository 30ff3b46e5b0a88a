/*
 * Dagger Factory whose get() builds a new NoteEditPresenter on every call through the no-argument
 * constructor.
 */
package app.note.presenter;

import dagger.internal.Factory;

public final class NoteEditPresenterFactory implements Factory<NoteEditPresenter> {
  @Override
  public NoteEditPresenter get() {
    return newInstance();
  }

  public static NoteEditPresenter newInstance() {
    return new NoteEditPresenter();
  }
}
