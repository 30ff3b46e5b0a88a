/*
 * Dagger factory that builds a new NoteMoreActionPresenter on every get() or newInstance() call
 * and needs no dependencies.
 */
package app.note.presenter;

import dagger.internal.Factory;

public final class NoteMoreActionPresenterFactory implements Factory<NoteMoreActionPresenter> {
  @Override
  public NoteMoreActionPresenter get() {
    return new NoteMoreActionPresenter();
  }

  public static NoteMoreActionPresenter newInstance() {
    return new NoteMoreActionPresenter();
  }
}
