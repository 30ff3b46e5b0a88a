/*
 * Dagger Factory whose get() returns a new DratarenSingleReplyPresenter each time, built through
 * the static newReplyListPresenter helper.
 */
package app.drataren.presenter;

import dagger.internal.Factory;

public final class ReplyListPresenterFactory implements Factory<DratarenSingleReplyPresenter> {
    @Override
    public DratarenSingleReplyPresenter get() {
        return newReplyListPresenter();
    }

    public static DratarenSingleReplyPresenter newReplyListPresenter() {
        return new DratarenSingleReplyPresenter();
    }
}
