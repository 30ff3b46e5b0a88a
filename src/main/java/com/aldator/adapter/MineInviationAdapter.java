/*
 * Reuses the hot-content row for a list of the user's own posts. The parent builds and fills each
 * row, then setData hides one section and chooses the text shown. While a post is still pending,
 * setData swaps the counters for an under-review marker.
 */
package com.aldator.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import com.aldator.client.R;
import com.aldator.domain.PostFeatured;
import com.aldator.domain.gen.PostInfoExt;

import app.util2.ImageSpanUtil;

import java.util.List;

public class MineInviationAdapter extends HotContentAdapter{

	public static final String FROM_MINE_INVIATION = "from_mine_inviation";
	private final static Integer NO_TITLE = 2;

	public MineInviationAdapter(List<PostInfoExt> itemList, Context context) {
		super(itemList,context);
		setSource(FROM_MINE_INVIATION);
	}

	@Override
	public long getItemId(int position) {
		// An empty or null list falls back to the position as the id.
		if (itemList == null || itemList.size() <= 0) {
			return position;
		} else {
			return  itemList.get(position).getPostId();
		}
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View v = super.getView(position, view, parent);
		setData((ContentHolder) v.getTag(), itemList.get(position));
		return v;
	}

	private void setData(ContentHolder holder, PostInfoExt info) {
		holder.ll.setVisibility(View.GONE);
		// Type 2 posts have no title, so they show their description, or an empty string. Other
		// types keep the text the parent set and get the featured image prefixed when they are
		// marked featured.
		if (info.getType() == NO_TITLE) {
			String postDesc = info.getDesc() == null ? "" : info.getDesc();
			holder.tvHotContent.setText(postDesc);
		} else {
			CharSequence content = holder.tvHotContent.getText();
			SpannableString string = null;
			if (PostFeatured.FEATURED.getValue() == info.getIsFeatured().intValue()) {
				string = ImageSpanUtil.buildInterleavedImageTextDefault(context, content, R.drawable.essence_new);
			}
			holder.tvHotContent.setText(string != null ? string : content);
		}
		if (info.getStatus().intValue() == 0) {	//正在审核中
			setVisibility(holder, View.VISIBLE, View.GONE);
		} else{
			setVisibility(holder, View.GONE, View.VISIBLE);
		}
	}

	/**
	 * @param isShowCheck	是否显示正在审核中
	 */
	private void setVisibility(ContentHolder holder, int isShowCheck, int visibility) {
		// The second value goes to both counters, so callers pass opposite values to show either
		// the marker or the counts.
		holder.iv_check.setVisibility(isShowCheck);
		holder.tvViewCount.setVisibility(visibility);
		holder.tvCommentCount.setVisibility(visibility);
	}
}
