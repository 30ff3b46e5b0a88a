/*
 * Supplies a ViewPager with banner images from a list of URLs. getCount reports a thousand pages
 * per URL, and instantiateItem maps each page back to a URL by remainder, so the images repeat
 * over a long run of pages. Each page is a new full-size ImageView that destroyItem removes again.
 * A tap reports the URL index, not the page position, to the optional listener.
 */
package com.aldator.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页滚动内容
 */
public class HomePagerAdapter extends PagerAdapter {

    private ArrayList<String> imgUrlList;

    private HomePagerAdapterListener homePagerAdapterListener;

    public HomePagerAdapter(ArrayList<String> stringList, HomePagerAdapterListener listener) {
        this.imgUrlList = stringList;
        this.homePagerAdapterListener = listener;
    }

    /**
     * Replaces the URL list and refreshes the pager; a null list gives zero pages.
     */
    public void setList(ArrayList<String> list) {
        this.imgUrlList = list;
        notifyDataSetChanged();
    }

    public List getList() {
        return imgUrlList;
    }

    public interface HomePagerAdapterListener {
        void OnItemClickListener(int position);
    }

    @Override
    public int getCount() {
        if (imgUrlList != null) {
            // Example: 3 URLs give 3000 pages; an empty list gives 0.
            return imgUrlList.size() * 1000;
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the ImageView itself, which lets destroyItem cast it back to a View.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Example: with 3 URLs, page 1504 maps to index 1. The list must be non-empty here, since
        // a remainder by zero throws; a zero count keeps the pager from asking for pages.
        final int index = position % imgUrlList.size();

        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // banner_default_image covers loading, empty URLs and failed loads; images are cached in
        // memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.banner_default_image)
                .showImageForEmptyUri(R.drawable.banner_default_image)
                .showImageOnFail(R.drawable.banner_default_image)
                .cacheInMemory()
                .cacheOnDisc().build();

        ImageLoader.getInstance().displayImage(imgUrlList.get(index), imageView, options);

        // Without a listener the page is not made clickable.
        if (homePagerAdapterListener != null) {
            imageView.setClickable(true);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    homePagerAdapterListener.OnItemClickListener(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        // The image fills the container in both width and height.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
