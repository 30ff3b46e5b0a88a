/*
 * Contract for an adapter that supplies sticky headers: per position it tells whether a header
 * applies and its grouping id, and it creates and binds header holders apart from data items.
 */
package com.aldator.talicaiclient.widget.listener;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * desc  : sticky适配器
 */

public interface StickyAdapter{
    boolean hasHeader(int position);

    int getHeaderId(int position);

    int getHeaderCount();

    BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    void onBindHeaderViewHolder(BaseViewHolder holder, int position);

    int getDataCount();

}
