package app.drataren.presenter;

import dagger.internal.Factory;

/**
 * Returns a new DratarenTextToImagePresenter on every get(), so no instance is shared.
 */
public final class DratarenDraftPresenterFactory implements Factory<DratarenTextToImagePresenter> {

    @Override
    public DratarenTextToImagePresenter get() {
        return newDratarenDraftPresenter();
    }

    public static DratarenTextToImagePresenter newDratarenDraftPresenter() {
        return new DratarenTextToImagePresenter();
    }
}
