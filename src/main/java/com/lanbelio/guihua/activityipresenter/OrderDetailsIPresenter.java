package com.lanbelio.guihua.activityipresenter;

import com.lanbelio.guihua.base.mvp.GHIViewABActivity;
import com.lanbelio.guihua.base.mvp.presenter.GHIPresenter;

/**
 * What the order details screen asks of its presenter.
 */
public interface OrderDetailsIPresenter extends GHIPresenter<GHIViewABActivity> {

    void getContract(String uid, String id);
}
