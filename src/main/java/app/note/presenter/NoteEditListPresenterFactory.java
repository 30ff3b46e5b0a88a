/*
 * Dagger Factory whose get() builds a new NoteEditListPresenter on every call through the
 * no-argument constructor.
 */
package app.note.presenter;

import dagger.internal.Factory;

public final class NoteEditListPresenterFactory implements Factory<NoteEditListPresenter> {
  @Override
  public NoteEditListPresenter get() {
    return newInstance();
  }

  public static NoteEditListPresenter newInstance() {
    return new NoteEditListPresenter();
  }
}
