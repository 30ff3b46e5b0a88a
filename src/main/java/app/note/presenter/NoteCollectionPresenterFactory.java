/*
 * Dagger Factory whose get() builds a new NoteCollectionPresenter on every call through the
 * no-argument constructor.
 */
package app.note.presenter;

import dagger.internal.Factory;

public final class NoteCollectionPresenterFactory implements Factory<NoteCollectionPresenter> {
  @Override
  public NoteCollectionPresenter get() {
    return newInstance();
  }

  public static NoteCollectionPresenter newInstance() {
    return new NoteCollectionPresenter();
  }
}
