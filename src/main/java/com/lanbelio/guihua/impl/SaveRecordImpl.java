package com.lanbelio.guihua.impl;

import android.content.Context;
import android.view.View;

import com.lanbelio.guihua.base.mvp.adapter.GHAdapterItem;

/**
 * Lets the host change the record screens: the rows of both lists and a view under them. Each
 * returns null for the module's own.
 */
public abstract class SaveRecordImpl implements BaseImpl {

    public GHAdapterItem getSaveRecordItem() {
        return null;
    }

    public GHAdapterItem getUnexpiredRecordItem() {
        return null;
    }

    public View getBottom(Context context) {
        return null;
    }
}
