/*
 * Base for list adapters over any collection. getView obtains a recycled or new row holder for the
 * one item layout, then passes it, the item at that position and the scrolling flag to the
 * subclass's convert. Items are fetched by position from the collection's iteration order.
 */
package com.aldator.common.chatkeyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import app.chat.keyboard.holder.ViewHolder;

import java.util.ArrayList;
import java.util.Collection;

public abstract class SupportAdapter<T> extends BaseAdapter {
	public final int mItemLayoutId;
	public Context mContext;
	public Collection<T> mDatas;
	public LayoutInflater mInflater;
	/**
	 * Passed to convert on every getView call. Nothing in this class sets it, so it stays false
	 * unless something outside writes the field.
	 */
	public boolean isScrolling;
	public AbsListView mList;

	public SupportAdapter(final AbsListView list, Collection<T> mDatas, final int itemLayoutId) {
		this.mContext = list.getContext();
		this.mInflater = LayoutInflater.from(mContext);
		// A null collection becomes an empty list, so getCount can call size without a null check.
		this.mDatas = mDatas == null ? new ArrayList<T>(0) : mDatas;
		this.mItemLayoutId = itemLayoutId;
		this.mList = list;
	}

	private ViewHolder getViewHolder(int position, View convertView,
	                                 ViewGroup parent) {
		return ViewHolder.get(convertView, parent, mItemLayoutId, position);
	}

	/**
	 * 子类必须实现Abstract方法
	 */
	public abstract void convert(ViewHolder helper, T item, boolean isScrolling);

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		// A Collection has no index access, so each call copies it into a list, taking time linear
		// in its size. The position must lie between 0 and size minus one.
		return mDatas != null ? new ArrayList<>(mDatas).get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder = getViewHolder(position, convertView, parent);
		convert(viewHolder, getItem(position), isScrolling);
		return viewHolder.getItemView();
	}
}
