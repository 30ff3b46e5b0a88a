/*
 * Shows the user's courses, each with a rounded icon, a name, a percentage text and a progress
 * bar. getView stores the current course in the info field before calling setData. setData reads
 * that field rather than looking up the position, so the two must run in that order. getPercent
 * turns learned and total lesson counts into the percentage label.
 */
package com.aldator.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.aldator.client.R;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.view.SpringProgressView;

import java.text.DecimalFormat;
import java.util.List;

/*
 我的课程
 */
public class MyCourseAdapter extends MyBaseAdapter<CourseInfoExt> {

	private List<CourseInfoExt> itemList;
	private CourseInfoExt info;
	private Activity context;
    private static final DisplayImageOptions options;

    static {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        int defaultImg = R.drawable.default_image;
        // Icons get corners rounded with radius 10 and show the default image while loading, on an
        // empty URL and on failure.
        options = builder.showStubImage(defaultImg).showImageForEmptyUri(defaultImg).showImageOnFail(defaultImg)
                .displayer(new RoundedBitmapDisplayer(10))
                .cacheInMemory(true).cacheOnDisc(true).build();
    }

    public MyCourseAdapter(Activity context, List<CourseInfoExt> itemList) {
       	this.context = context;
       	this.itemList = itemList;
    }

	@Override
	public int getCount() {
		return itemList == null ? 0 : itemList.size();
	}

	@Override
	public long getItemId(int position) {
		return itemList.get(position).getCourseId();
	}

	@Override
	public List<CourseInfoExt> getItemList() {
		return itemList;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	public String getPercent(int first, int second) {
		double result = (first * 1.0) / (second * 1.0);
		String percent = "";
		// A zero total or a zero result gives 0%. Otherwise the ratio is formatted as a whole
		// percentage, e.g. 1 of 4 gives 0.25 and then 25%.
		if (second == 0 || result == 0) {
			percent = "0%";
		} else {
			DecimalFormat format = new DecimalFormat("##%");
			percent = format.format(result);
		}
		return percent;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Set before the holder is bound because setData reads this field.
		info = itemList.get(position);
		CourseItemHolder itemHolder;
		if (view == null) {
			itemHolder = new CourseItemHolder();
			view = context.getLayoutInflater().inflate(R.layout.mycourse_item, null);
			itemHolder.progressView = (SpringProgressView) view.findViewById(R.id.sp_progress);
			itemHolder.iconView = (ImageView) view.findViewById(R.id.iv_mycourse);
			ImageView praiseView = (ImageView) view.findViewById(R.id.iv_mycourse_praise);
			itemHolder.progressText = (TextView) view.findViewById(R.id.myCourseProgress);
			itemHolder.titleView = (TextView) view.findViewById(R.id.myCourse_title);
			view.setTag(itemHolder);
		} else {
			itemHolder = (CourseItemHolder) view.getTag();
		}
		setData(itemHolder, position);
		return view;
	}

	@Override
	public void setItemList(List<CourseInfoExt> itemList) {
		this.itemList = itemList;
	}

	private void setData(CourseItemHolder item, int position) {
		// Values come from info, which getView set for this position.
		ImageLoader.getInstance().displayImage(info.getIcon(), item.iconView, options);
		item.titleView.setText(info.getName());
		// The text and the bar use the same counts: the bar's maximum is the lesson count and its
		// current value the learned count. For example, 3 of 8 lessons fills the bar to 3 of 8 and
		// labels it 38%.
		item.progressText.setText("进度" + getPercent(info.getLearnedLessonsCount(), info.getLessonsCount()));
		item.progressView.setMaxCount(info.getLessonsCount());
		item.progressView.setCurrentCount(info.getLearnedLessonsCount());
	}

	public static class CourseItemHolder {
		public SpringProgressView progressView;
		public ImageView iconView;
		public TextView titleView;
		public TextView progressText;
	}
}
