/*
 * Base for list adapters that hold a list of T and a context, answering count, item and id queries
 * from that list. Subclasses build their own rows and can pass options and aniDisp to Universal
 * Image Loader, which shows a default image while loading, for empty URIs and on failure, and
 * fades each URI in only the first time it finishes loading.
 */
package com.aldator.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.aldator.client.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter {


    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return mItemList==null?0:mItemList.size();
    }

    @Override
    public Object getItem(int position) {
        // Position must be within 0 to size minus 1.
        return mItemList.get(position);
    }

    public Context mContext;
    protected List<T> mItemList;

    public MyBaseAdapter(){



    }

    public MyBaseAdapter(Context context, List<T> itemList){
        this();
        mItemList = itemList;
        mContext = context;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must do so to refresh rows.
     */
    public void setItemList(List<T> itemList){
        mItemList = itemList;
    }

    public List<T> getItemList(){
        return mItemList;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }


    public FadeInImageListener aniDisp = new FadeInImageListener();

    public DisplayImageOptions options  = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.default_image)
            .showImageForEmptyUri(R.drawable.default_image)
            .showImageOnFail(R.drawable.default_image).cacheInMemory(true)
            .cacheOnDisc(true).build();



    public static class FadeInImageListener extends SimpleImageLoadingListener {

        /**
         * Grows by one entry per distinct URI and is never cleared, so a URI fades in only once
         * per listener.
         */
        private final List<String> displayedUris = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            super.onLoadingStarted(imageUri, view);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                // The view passed to the loader must be an ImageView, or this cast fails.
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedUris.contains(imageUri);
                if (firstDisplay) {
                    // Fades in over 500 ms.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedUris.add(imageUri);
                }
                imageView.setImageBitmap(loadedImage);
            }
        }
    }
}
