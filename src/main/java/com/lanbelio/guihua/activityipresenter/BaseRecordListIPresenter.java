package com.lanbelio.guihua.activityipresenter;

import com.lanbelio.guihua.base.mvp.presenter.GHIPresenter;
import com.lanbelio.guihua.fragmentiview.BaseRecordListIView;

/**
 * What the two record lists ask of their presenters.
 */
public interface BaseRecordListIPresenter extends GHIPresenter<BaseRecordListIView> {

    /** Loads the first page of records. */
    void setSavingOrdersData();

    /** Appends the next page. */
    void addSavingOrderData();
}
