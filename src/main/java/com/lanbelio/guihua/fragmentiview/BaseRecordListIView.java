package com.lanbelio.guihua.fragmentiview;

import com.lanbelio.guihua.base.mvp.GHIView;

import java.util.List;

/**
 * A record list as its presenter sees it.
 */
public interface BaseRecordListIView extends GHIView {

    void setData(List data);

    void setRefreshing(boolean refreshing);
}
