/*
 * Dagger Factory that returns a new ReplyPresenter on each get() call through the static
 * newReplyPresenter helper.
 */
package app.drataren.presenter;

import dagger.internal.Factory;

/**
 * <pre>
 *     desc   : 所有回复列表页Presenter
 * </pre>
 */

public final class ReplyPresenterFactory implements Factory<ReplyPresenter> {
    @Override
    public ReplyPresenter get() {
        return newReplyPresenter();
    }

    public static ReplyPresenter newReplyPresenter() {
        return new ReplyPresenter();
    }
}
