/*
 * Fills a ListView with Recommend records, one row each with a round image, title, content,
 * relative time and a count. getView reuses recycled rows through a HomeListViewHolder kept in the
 * view tag, then copies fields: the image URL from getSubtitle, the title from getLinkUrl, the
 * content from getTag, the time from getSourceId and the count from getType. Clicks go to an
 * optional ItemOnClickListenr as the row position. setList swaps in a new list and refreshes the
 * rows.
 */
package com.aldator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;
import com.aldator.view.CircleImageView;

import app.dao.session.Recommend;
import app.util2.ClipboardHelper;
import app.util2.AppLogger;

import java.util.List;

public class HomeListAdapter extends BaseAdapter {

    private Context context;
    private List<Recommend> recommendInfoList;

    private ItemOnClickListenr itemOnClickListenr;

    public HomeListAdapter(Context context, List<Recommend> recommendInfoList) {
        this.context = context;
        this.recommendInfoList = recommendInfoList;
    }


    @Override
    public int getCount() {
        // A null list shows as zero rows, so the adapter can be created before data arrives; the
        // list then never asks getItem or getView for a row.
        return recommendInfoList == null ? 0 : recommendInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return recommendInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift whenever setList changes the list.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        HomeListViewHolder viewHolder;
        // Only a fresh row is inflated and looked up; a recycled row brings its holder back
        // through the tag set below.
        if (view == null) {
            view = View.inflate(context, R.layout.home_list_item, null);
            viewHolder = new HomeListViewHolder();
            viewHolder.headPortrait = (CircleImageView) view.findViewById(R.id.civ_head_portrait);
            viewHolder.title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.content = (TextView) view.findViewById(R.id.tv_content);
            viewHolder.time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.num = (TextView) view.findViewById(R.id.tv_num);
            view.setTag(viewHolder);
        } else {
            viewHolder = (HomeListViewHolder) view.getTag();
        }

        Recommend recommend = recommendInfoList.get(position);
        String imgUrl = recommend.getSubtitle();
        // When the URL is null, no load starts. Any pending load is cancelled and the recycled
        // image view is cleared.
        if (imgUrl != null) {
            ImageLoader.getInstance().displayImage(imgUrl, viewHolder.headPortrait);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.headPortrait);
            viewHolder.headPortrait.setImageDrawable(null);
        }
        viewHolder.title.setText(recommend.getLinkUrl());
        viewHolder.content.setText(recommend.getTag());

        String timeString = ClipboardHelper.formatTimeAgo(recommend.getSourceId());
        viewHolder.time.setText(timeString);

        viewHolder.num.setText(ClipboardHelper.formatCount(recommend.getType()));

        // The listener is attached only while one is registered, so rows bound before
        // setItemOnClickListenr stay unclickable until they are bound again. Each bind replaces
        // the row's listener, so a recycled row reports its new position.
        if (itemOnClickListenr != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    AppLogger.log("= = = onClick item");
                    // Only the position is passed; the receiver looks the record up itself, for
                    // example through getItem.
                    itemOnClickListenr.itemOnClick(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        return view;
    }

    public interface ItemOnClickListenr{
        void itemOnClick(int position);
    }

    /**
     * Replaces any earlier listener with no refresh. Passing null stops later binds from attaching
     * clicks, but rows already bound keep their old listener.
     */
    public void setItemOnClickListenr(ItemOnClickListenr listener){
        itemOnClickListenr = listener;
    }

    public static class HomeListViewHolder {
        public CircleImageView headPortrait;
        public TextView title;
        public TextView content;
        public TextView time;
        public TextView num;
    }

    /**
     * Passing null empties the view, since getCount treats a null list as zero rows.
     */
    public void setList(List<Recommend> recommendInfoList) {
        this.recommendInfoList = recommendInfoList;
        notifyDataSetChanged();
    }
}
