/*
 * Dagger factory that returns a new NoteSelectedPresenter on every get call, with no injected
 * dependencies.
 */
package app.note.presenter;

import dagger.internal.Factory;

public final class NoteSelectedPresenterFactory implements Factory<NoteSelectedPresenter> {
  @Override
  public NoteSelectedPresenter get() {
    return newInstance();
  }

  public static NoteSelectedPresenter newInstance() {
    return new NoteSelectedPresenter();
  }
}
