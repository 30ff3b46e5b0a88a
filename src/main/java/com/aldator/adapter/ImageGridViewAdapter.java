/*
 * Shows a list of in-memory bitmaps in a grid, with one image view per cell. Recycled cells are
 * reused through a holder kept in the view tag. The list can be swapped with setItemList, and each
 * count and bind reads it live.
 */
package com.aldator.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aldator.client.R;

import java.util.List;

public class ImageGridViewAdapter extends BaseAdapter {

	private List<Bitmap> itemList;
	private LayoutInflater inflater;
	private Activity context;

	public ImageGridViewAdapter(List<Bitmap> itemList, Activity context) {
		this.itemList = itemList;
		this.context = context;
		inflater = context.getLayoutInflater();
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, so ids do not stay stable when the list is
		// replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		GridItemHolder holder = null;
		// A recycled cell already carries its holder in the tag, so only a new cell inflates the
		// layout and looks up the image view.
		if (convertView == null) {
			view = inflater.inflate(R.layout.griditemview, null);
			holder = new GridItemHolder();
			holder.image = (ImageView) view.findViewById(R.id.ItemImage);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (GridItemHolder) view.getTag();
		}
		Bitmap bitmap = itemList.get(position);
		holder.image.setImageBitmap(bitmap);
		return view;
	}

	public void setItemList(List<Bitmap> itemList) {
		this.itemList = itemList;
	}

	public static class GridItemHolder {
		public ImageView image;
	}

}
