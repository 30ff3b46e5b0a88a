/*
 * Shows up to six user avatars as circular images in a grid. getView saves the current user in the
 * info field before calling setData, which reads that field to load the avatar, so the two calls
 * must stay in that order.
 */
package com.aldator.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.client.R;
import com.aldator.domain.network.UserBean;
import com.aldator.view.CircleImageView;

import java.util.List;

public class CourseImageGridViewAdapter extends BaseAdapter{

	private List<UserBean> itemList;
	private Activity context;
	private LayoutInflater inflater;

	public CourseImageGridViewAdapter(Activity context, List<UserBean> itemList){
		this.itemList = itemList;
		this.context = context;
		this.inflater =  context.getLayoutInflater();
	}

	public void setItemList(List<Bitmap> itemList){
	}

	/**
	 * Caps the count at six: 4 users give 4 cells, and 9 users give 6.
	 */
	@Override
	public int getCount() {
		//最多显示6个
		return itemList.size() <= 6 ? itemList.size() : 6;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the user.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private UserBean info;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Shared field set on each bind; setData below depends on it holding this position's user.
		info = itemList.get(position);
		ImageViewHolder courseHolder;
		View converViews ;
		if(convertView == null){
			courseHolder = new ImageViewHolder();
			converViews = inflater.inflate(R.layout.course_item_image, null);
			courseHolder.courseImageView =(CircleImageView) converViews.findViewById(R.id.ci_course);
			converViews.setTag(courseHolder);
		}else{
			courseHolder = (ImageViewHolder) convertView.getTag();
			converViews = convertView;
		}

		setData(courseHolder,position);
		return converViews;
	}

	/**
	 * 设置参数
	 */
	private void setData(ImageViewHolder holder, int position) {
		// Loads the avatar into the circular view with the loader's default options.
		ImageLoader.getInstance().displayImage(info.getAvatar(), holder.courseImageView);
	}

	public static class ImageViewHolder{
		public CircleImageView courseImageView;
	}

}
