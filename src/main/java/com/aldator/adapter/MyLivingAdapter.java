/*
 * Shows a list of courses, each row with a cover image and a status label. The label compares the
 * course start time against a network time that is read once when the adapter is built.
 * isLiveCourse chooses between two rule sets, and the live one also uses whether the user has
 * enrolled.
 */
package com.aldator.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.domain.network.CourseInfo;

import java.util.List;

public class MyLivingAdapter extends MyBaseAdapter<CourseInfo> {

    private Activity context;
    private List<CourseInfo> itemList;
    private boolean isLiveCourse;
    /**
     * Read once in the constructor from shared preferences under network_time; rows are compared
     * against this value for the life of the adapter.
     */
    private long network_time;
    /**
     * getView sets this to the item being bound, and setData reads its start time and enrollment
     * from it, so setData must run after getView assigns it.
     */
    private CourseInfo info;

    public MyLivingAdapter(Activity context, List<CourseInfo> itemList, boolean isLiveCourse) {
        super();
        this.context = context;
        this.itemList = itemList;
        this.isLiveCourse = isLiveCourse;
        network_time = AldatorApplication.getSharedPreferencesLong("network_time");
        // Fills the inherited options with default_image_course for loading, empty URLs and failed
        // loads, with memory and disc caching.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_image_course)
                .showImageForEmptyUri(R.drawable.default_image_course)
                .showImageOnFail(R.drawable.default_image_course)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();

    }

    @Override
    public int getCount() {
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the CourseInfo.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return itemList.get(position).getCourseId();
    }

    @Override
    public List<CourseInfo> getItemList() {
        return itemList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LivingViewHolder viewHolder;

        info = itemList.get(position);

        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.myliving_item, null);
            viewHolder = new LivingViewHolder();
            viewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_myliving);
            viewHolder.stateText = (TextView) convertView.findViewById(R.id.bt_myliving_state);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (LivingViewHolder) convertView.getTag();
        }
        setData(viewHolder, position);
        return convertView;
    }

    private void setData(LivingViewHolder viewHolder, int position) {
        final CourseInfo info = itemList.get(position);
        ImageLoader.getInstance().displayImage(info.getIcon(), viewHolder.cover, options);
        // The cutoff differs at equality. Example: with start time 1000 and network time 1000, a
        // non-live course shows 等待上课 but a live one shows 已开课. A live course that has not started
        // shows 报名中 until the user enrolls, then 等待上课.
        if (!isLiveCourse) {
            if (this.info.getStartTime() < network_time) {
                viewHolder.stateText.setText("已开课");
            } else {
                viewHolder.stateText.setText("等待上课");
            }
        }else{
            if (this.info.getStartTime() <= network_time) {
                viewHolder.stateText.setText("已开课");
            } else {
                if (!this.info.isHasEnrolled()) {
                    viewHolder.stateText.setText("报名中");
                }else {
                    viewHolder.stateText.setText("等待上课");
                }
            }
        }

    }

    @Override
    public void setItemList(List<CourseInfo> itemList) {
        this.itemList = itemList;
    }

    public static class LivingViewHolder {
        public ImageView cover;
        public TextView stateText;

    }
}
