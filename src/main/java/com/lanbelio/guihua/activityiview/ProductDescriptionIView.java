package com.lanbelio.guihua.activityiview;

import com.lanbelio.guihua.base.mvp.GHIViewABActivity;

/**
 * The product description screen as ProductDescripitionPresenter sees it.
 */
public interface ProductDescriptionIView extends GHIViewABActivity {

    void setDueDate(String dueDate);
}
