/*
 * Dagger Factory that returns a new SearchTopicPresenter on each get() call, using the static
 * newSearchTopicPresenter helper.
 */
package app.drataren.presenter;

import dagger.internal.Factory;

/**
 * <pre>
 *     desc   : 搜索话题Presenter
 * </pre>
 */

public final class SearchTopicPresenterFactory implements Factory<SearchTopicPresenter> {
    @Override
    public SearchTopicPresenter get() {
        return newSearchTopicPresenter();
    }

    public static SearchTopicPresenter newSearchTopicPresenter() {
        return new SearchTopicPresenter();
    }
}
