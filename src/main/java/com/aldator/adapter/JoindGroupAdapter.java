/*
 * Adds divider handling on top of the rows the parent group adapter builds. The last sticky row
 * before the first non-sticky one shows the separator line instead of its bottom divider.
 */
package com.aldator.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.aldator.domain.gen.GroupInfoExt;

import java.util.List;

public class JoindGroupAdapter extends MyGroupAdapter {
	public JoindGroupAdapter(List<GroupInfoExt> itemList, Activity context,
			Boolean isSlid) {
		super(itemList, context, isSlid);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		View rowView = super.getView(position, view, parent);
		GroupInfoExt groupInfo = (GroupInfoExt) getItem(position);
		MyGroupAdapter.GroupViewHolder itemHolder = (MyGroupAdapter.GroupViewHolder) rowView.getTag();
		// With rows sticky, sticky and plain, only row 1 gets the separator line; row 0 keeps its
		// bottom divider.
		if (position < (getCount()-1) && groupInfo.isSticky() && !getItemList().get(position+1).isSticky()) {//需要判断下一个item是否是sticky，如果也是，则隐藏该分割线，否则显示
			itemHolder.dividerLine.setVisibility(View.VISIBLE);
			itemHolder.bottomDivider.setVisibility(View.INVISIBLE);
		} else{
			itemHolder.dividerLine.setVisibility(View.GONE);
			itemHolder.bottomDivider.setVisibility(View.VISIBLE);
		}
		// The last row never shows a bottom divider, whichever branch above ran.
		if(position == (getCount()-1)){
			itemHolder.bottomDivider.setVisibility(View.INVISIBLE);
		}
		return rowView;
	}

}
