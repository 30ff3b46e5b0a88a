/*
 * Dagger factory whose get and newInstance each return a new NotificationPresenter from its
 * no-argument constructor.
 */
package app.presenter.main;

import dagger.internal.Factory;

public final class NotificationPresenterFactory implements Factory<NotificationPresenter> {
    @Override
    public NotificationPresenter get() {
        return newInstance();
    }

    public static NotificationPresenter newInstance() {
        return new NotificationPresenter();
    }
}
