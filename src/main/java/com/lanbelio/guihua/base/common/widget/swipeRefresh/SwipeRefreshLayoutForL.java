package com.lanbelio.guihua.base.common.widget.swipeRefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container of the module's lists (OnRefreshListener, setRefreshing and
 * setColorSchemeResources as SwipeRefreshLayout has them).
 */
public class SwipeRefreshLayoutForL extends SwipeRefreshLayout {

    public SwipeRefreshLayoutForL(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutForL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
