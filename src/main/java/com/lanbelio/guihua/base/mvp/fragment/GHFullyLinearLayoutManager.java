package com.lanbelio.guihua.base.mvp.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Lays out every row at its full height and does not scroll itself, for a list inside a scrolling
 * parent.
 */
public class GHFullyLinearLayoutManager extends LinearLayoutManager {

    public GHFullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
