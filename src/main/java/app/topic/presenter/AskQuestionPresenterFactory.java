/*
 * A Dagger factory whose get() and static helper each build a new AskQuestionPresenter, so no
 * instance is shared.
 */
package app.topic.presenter;

import dagger.internal.Factory;

public final class AskQuestionPresenterFactory implements Factory<AskQuestionPresenter> {
    @Override
    public AskQuestionPresenter get() {
        return new AskQuestionPresenter();
    }

    public static AskQuestionPresenter newAskQuestionPresenter() {
        return new AskQuestionPresenter();
    }
}
