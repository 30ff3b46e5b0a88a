/*
 * Dagger Factory that returns a new DratarenTextEditPresenter on each get() call, with no injected
 * dependencies.
 */
package app.drataren.presenter;

import dagger.internal.Factory;

/**
 * <pre>
 *     desc   : 文字编辑Presenter
 * </pre>
 */

public final class DratarenTextEditPresenterFactory implements Factory<DratarenTextEditPresenter> {
    @Override
    public DratarenTextEditPresenter get() {
        return newDratarenTextEditPresenter();
    }

    /**
     * Static form of get(), so code without a factory instance builds the presenter the same way.
     */
    public static DratarenTextEditPresenter newDratarenTextEditPresenter() {
        return new DratarenTextEditPresenter();
    }
}
