/*
 * Dagger factory that creates a fresh NoteTargetSearchPresenter for each get call, without any
 * constructor dependencies.
 */
package app.note.presenter;

import dagger.internal.Factory;

public final class NoteTargetSearchPresenterFactory implements Factory<NoteTargetSearchPresenter> {
  @Override
  public NoteTargetSearchPresenter get() {
    return newInstance();
  }

  public static NoteTargetSearchPresenter newInstance() {
    return new NoteTargetSearchPresenter();
  }
}
