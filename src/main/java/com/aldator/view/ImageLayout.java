/*
 * RecyclerView that shows avatars for a list of UserInfoExt. setData keeps the list, creates and
 * attaches the adapter the first time the list has entries, and hides the view when it has none.
 * Each cell stores its position and user id as tags, which the click listener reads back for the
 * item-click callback.
 */
package com.aldator.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.listener.OnItemClickLitener;

import app.util2.DisplayUtils;

import java.util.List;

public class ImageLayout extends RecyclerView {
	private List<UserInfoExt> mData;
	private OnItemClickLitener mOnItemClickLitener;
	private Adapter mAdapter;
	
	public ImageLayout(Context context) {
		super(context);
	}

	
	
	public ImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}



	public ImageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public List<UserInfoExt> getData() {
		return mData;
	}
	
	/**
	 * Appends to the list passed to setData, which is the caller's own list. Before any non-null
	 * setData, the call does nothing.
	 */
	public void addData(List<UserInfoExt> data){
		if(mData!=null){
			mData.addAll(data);
			if(mAdapter!=null){
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	public void setData(List<UserInfoExt> data) {
		this.mData = data;
		// A null or empty list hides the view but keeps any existing adapter; getItemCount then
		// returns 0 for null.
		if (data == null || data.isEmpty()) {
			setVisibility(View.GONE);
		}else{
			if(mAdapter==null){
				mAdapter = new ImageAdapter();
				setAdapter(mAdapter);
				setVisibility(View.VISIBLE);
			}else{
				mAdapter.notifyDataSetChanged();
				setVisibility(View.VISIBLE);
			}
		}
	}

	public void setOnItemClickLitener(OnItemClickLitener lister) {
		this.mOnItemClickLitener = lister;
	}

	public class MyViewHolder extends ViewHolder {
		public ImageView iv;

		public MyViewHolder(View view) {
			super(view);
			iv = (ImageView) view.findViewById(R.id.iv_image);
			// Placeholder shown until the image loader fills in the avatar.
			iv.setImageResource(R.drawable.defaultphoto);
		}
	}

	public class ImageAdapter extends Adapter<MyViewHolder> {

		@Override
		public int getItemCount() {
			return mData==null?0 : mData.size();
		}

		@Override
		public void onBindViewHolder(final MyViewHolder holder, final int position) {
			try {
				String url = mData.get(position).getAvatar();
				ImageLoader.getInstance().displayImage(url, holder.iv);
				// The click listener reads these tags back, so they must be set on every bind.
				holder.iv.setTag(R.id.position, position);
				holder.iv.setTag(R.id.user_id, mData.get(position).getUserId());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LinearLayout linearLayout = new LinearLayout(getContext());
			linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Padding is in raw pixels, while the image size is converted from 26 dp.
			linearLayout.setPadding(10, 0, 10, 0);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			final ImageView iv = new ImageView(getContext());
			int size = DisplayUtils.dpToPx(getContext(), 26f);
			iv.setLayoutParams(new ViewGroup.LayoutParams(size, size));
			iv.setId(R.id.iv_image);
			linearLayout.addView(iv);
			// The listener has to be set before holders are created; setting it later does not
			// reach cells that already exist.
			if (mOnItemClickLitener != null) {
				iv.setOnClickListener(new OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						try {
							int position = (Integer) v.getTag(R.id.position);
							// If a tag is missing the cast throws, and the exception is caught
							// below, so the click is ignored.
							long userId = (Long) v.getTag(R.id.user_id);
							mOnItemClickLitener.onItemClick(iv, position,
									userId);
						} catch (Exception e) {
							e.printStackTrace();
						}
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
			}
			return new MyViewHolder(linearLayout);
		}

	}
}
