/*
 * Builds full-screen pager pages that each show one image, taken either from an http URL through
 * the shared image loader or from a local file path. The constructor prepares two loader option
 * sets that share the same placeholder image and differ only in disk caching. instantiateItem
 * picks one per page, adds a zoomable view to the container and returns that view as the page key,
 * which isViewFromObject and destroyItem then rely on. Tapping a photo closes the hosting
 * Activity.
 */
package com.aldator.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.aldator.client.R;

import app.util2.ImageUtils2;
import app.util2.AppLogger;

import java.util.List;

public class ImagePreviewAdapter extends PagerAdapter {

	private List<String> strs;
	private DisplayImageOptions options;
	private DisplayImageOptions optionsN0Cache;
	private boolean needRotate;
	private Context mContext;

	@SuppressLint("ResourceType")
	public ImagePreviewAdapter(Context context, List<String> strs, boolean needRotate, @DrawableRes int defaultResId) {
		mContext = context;
		this.strs = strs;
		this.needRotate = needRotate;
		// Any non-positive resource id falls back to the default drawable, so callers can pass 0
		// when they have no custom placeholder.
		if (defaultResId <= 0) {
			defaultResId = R.drawable.default_image;
		}
		options = new DisplayImageOptions.Builder()
				.showStubImage(defaultResId)
				.showImageForEmptyUri(defaultResId)
				.showImageOnFail(defaultResId)
				.cacheInMemory(true).cacheOnDisc(true).build();

		// Same as options but without the disk cache; remote images use it when rotation is on.
		optionsN0Cache = new DisplayImageOptions.Builder()
				.showStubImage(defaultResId)
				.showImageForEmptyUri(defaultResId)
				.showImageOnFail(defaultResId)
				.cacheInMemory(true).cacheOnDisc(false).build();
	}
	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView((View) object);
	}
	@Override
	public int getCount() {
		return strs == null ? 0 : strs.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	public void setStrs(List<String> strs) {
		// Only swaps the reference; the pager picks up a new page count when notifyDataSetChanged
		// is called.
		this.strs = strs;
	}
	
	@Override
	public View instantiateItem(ViewGroup container, int position) {
		final PhotoView view = new PhotoView(container.getContext());
		view.setBackgroundColor(0xff000000);
		DisplayImageOptions displayOptions = options;
		String url = strs.get(position);
		if (url.startsWith("http")) {
			// With rotation on, remote images skip the disk cache.
			displayOptions = needRotate ? optionsN0Cache : options;
			// Everything from the last '-' on is dropped, e.g. "x.jpg-small" loads "x.jpg".
			if (url.contains("-")) {
				url = url.substring(0, url.lastIndexOf("-"));
			}
			ImageLoader.getInstance().displayImage(url, view, displayOptions, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					AppLogger.log("---" + imageUri);
					// When rotation is on, landscape images are turned 90 degrees to portrait,
					// e.g. an 800x600 bitmap becomes 600x800. Square and portrait images pass
					// through unchanged.
					if (needRotate && loadedImage != null && loadedImage.getWidth() > loadedImage.getHeight()) {
						Matrix matrix = new Matrix();
						matrix.postRotate(90);
						loadedImage = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), loadedImage.getHeight(), matrix, true);
					}
					((PhotoView) view).setImageBitmap(loadedImage);
				}
			});
		}  else {
			// Local files are decoded at full size and then turned by the angle read from their
			// EXIF data.
			Bitmap bitmap = BitmapFactory.decodeFile(strs.get(position));
			view.setImageBitmap(ImageUtils2.rotateBitmap(ImageUtils2.readExifRotation(strs.get(position)), bitmap));
		}
		view.setOnPhotoTapListener(new OnPhotoTapListener() {
			@Override
			public void onPhotoTap(ImageView p1, float p2, float p3) {
				// Only an Activity context can be finished; with any other context the tap does
				// nothing.
				if (mContext instanceof Activity) {
					((Activity) mContext).finish();
				}
			}
		});
		container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		return view;
	}

}
