package com.lanbelio.guihua.activityipresenter;

import com.lanbelio.guihua.activityiview.ProductDescriptionIView;
import com.lanbelio.guihua.base.mvp.presenter.GHIPresenter;

/**
 * What the product description screen asks of its presenter.
 */
public interface ProductDescriptionIPresenter extends GHIPresenter<ProductDescriptionIView> {

    void getDueDate(String type);
}
