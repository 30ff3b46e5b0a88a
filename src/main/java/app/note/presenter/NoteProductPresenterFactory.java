/*
 * Dagger factory that returns a new NoteProductPresenter from both get() and newInstance(), with
 * no dependencies.
 */
package app.note.presenter;

import dagger.internal.Factory;

public final class NoteProductPresenterFactory implements Factory<NoteProductPresenter> {
  @Override
  public NoteProductPresenter get() {
    return new NoteProductPresenter();
  }

  public static NoteProductPresenter newInstance() {
    return new NoteProductPresenter();
  }
}
