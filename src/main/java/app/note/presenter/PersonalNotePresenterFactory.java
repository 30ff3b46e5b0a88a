/*
 * Dagger factory for PersonalNotePresenter: get and newInstance both build a fresh presenter with
 * the no-argument constructor.
 */
package app.note.presenter;

import dagger.internal.Factory;

public final class PersonalNotePresenterFactory implements Factory<PersonalNotePresenter> {
    @Override
    public PersonalNotePresenter get() {
        return newInstance();
    }

    public static PersonalNotePresenter newInstance() {
        return new PersonalNotePresenter();
    }
}
