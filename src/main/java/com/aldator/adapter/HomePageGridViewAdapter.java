/*
 * Shows up to four group cells (GroupInfoExt) in a grid, each with an icon, a name and a count
 * line. A trailing "more" cell is added when three or fewer groups are present. getRealCount caps
 * the count at four and resets isNeedLastAddItem on every call; getCount and initView then use
 * that flag to decide whether the last position is the "more" cell. getView builds a cell and its
 * click listener once, and initView rebinds the cell and stores its position under the group_data
 * tag. The listener reads that tag to open the tapped group or, for the "more" cell, the full
 * group list. isRecommend, set by replaceDataAndNotify, chooses the count text, its color and the
 * tracking label.
 */
package com.aldator.adapter;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GroupPostActivity;
import com.aldator.client.NewAllGroupActivity;
import com.aldator.client.R;
import com.aldator.domain.gen.GroupInfoExt;

import de.greenrobot.event.EventBus;

import app.model.EventRecord;

import java.util.List;

/**
 * 首页话题组
 */
public class HomePageGridViewAdapter extends MyBaseAdapter<GroupInfoExt> {

    public static final String TODAY_COUNT = "今日：%d";

    /**
     * Only swaps the list without triggering a refresh, so the caller must call
     * notifyDataSetChanged for the grid to change.
     */
    @Override
    public void setItemList(List<GroupInfoExt> itemList) {
        this.list = itemList;
    }

    @Override
    public List<GroupInfoExt> getItemList() {
        return null;
    }

    public boolean isClickable = false;
    public boolean isNeedLastAddItem;

    /**
     * Static, so these resolved colors are shared by every instance and reloaded by each
     * constructor call.
     */
    public static int color_A8A8B7;
    public static int color_DE5881;

    public boolean isRecommend;


    public List<GroupInfoExt> list;

    public DisplayImageOptions option = new DisplayImageOptions.Builder().showStubImage(R.drawable.more_group_btn).showImageForEmptyUri(R.drawable.more_group_btn)
            .showImageOnFail(R.drawable.more_group_btn).cacheInMemory(true).build();

    public Context context;
    public LayoutInflater layoutInflater;

    /**
     * The delegated constructor clears isClickable, so only this constructor sets it back to true.
     * Cells from the two-argument constructor only record the click and do nothing else.
     */
    public HomePageGridViewAdapter(Context context) {
        this(context, true);
        isClickable = true;
    }

    public HomePageGridViewAdapter(Context context, boolean isNeedLastAddItem) {
        this.isNeedLastAddItem = isNeedLastAddItem;
        isClickable = false;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);

        color_A8A8B7 = ContextCompat.getColor(context, R.color.color_A8A8B7);
        color_DE5881 = ContextCompat.getColor(context, R.color.color_DE5881);
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        // A null or empty list gives zero cells, with no "more" cell either. Otherwise one extra
        // cell is added when getRealCount has set the flag.
        return realCount == 0 ? realCount : realCount + (isNeedLastAddItem ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemViewHolder holder = null;
        if (convertView == null) {
            holder = new GridItemViewHolder();
            convertView = layoutInflater.inflate(R.layout.home_page_group_grid_item, null, false);
            holder.itemView = convertView;
            holder.icon = (ImageView) convertView.findViewById(R.id.group_gird_item_icon);
            holder.name = (TextView) convertView.findViewById(R.id.group_gird_item_name);
            holder.sisNum = (TextView) convertView.findViewById(R.id.group_gird_item_sis_num);
            holder.more = (TextView) convertView.findViewById(R.id.group_gird_item_more);

            convertView.setTag(holder);
            // Made once per inflated cell; the position it acts on comes from the tag that
            // initView updates on each bind.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (!isClickable) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    Integer position = (Integer) view.getTag(R.id.group_data);
                    boolean login = AldatorApplication.isLogin();

                    String refer = "homepage_my_group";
                    // Positions below the real count are group cells; the trailing "more" cell, or
                    // a cell with no position tag, falls to the else branch. Example: with 2
                    // groups, position 2 is the "more" cell.
                    if (position != null && position<=getRealCount()-1) {
                        // The source label is "homepage_my_group" when isRecommend is true and
                        // "homepage_rec_group" otherwise.
                        StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(),"view_group","group://"+list.get(position).getGroupId(),isRecommend?refer:"homepage_rec_group");
                        // The context must be an Activity for the startActivityForResult cast
                        // below; the result comes back with request code 0.
                        Intent intent = new Intent(context, GroupPostActivity.class);
                        intent.putExtra("groupInfo", list.get(position));
                        ((Activity) context).startActivityForResult(intent, 0);
                    } else {
                        StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(),"view_grouplist","group_list",isRecommend?refer:"homepage_rec_group");
                        NewAllGroupActivity.invoke(context);

                        // Posts an EventRecord on the default EventBus after opening the full
                        // group list.
                        EventBus.getDefault().post(new EventRecord());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

        } else {
            holder = (GridItemViewHolder) convertView.getTag();
        }

        initView(position, holder);

        return convertView;
    }

    private String getSisterNumStr(int num) {
        return String.format("%d个姐妹", num);
    }


    private void initView(int position, GridItemViewHolder holder) {

        // The last position is the "more" cell only when getRealCount found three or fewer groups.
        // That cell shows the "more" label and hides the name and the count.
        if (isNeedLastAddItem && position == getCount() - 1) {
            // 最后一个“查看更多”
            holder.name.setVisibility(View.GONE);
            holder.sisNum.setVisibility(View.GONE);
            holder.more.setVisibility(View.VISIBLE);

            // The icon comes from option, whose stub, empty-URI and fail images are all
            // more_group_btn.
            ImageLoader.getInstance().displayImage("file://", holder.icon, option);

        } else {
            GroupInfoExt item = (GroupInfoExt) getItem(position);

            // A missing item leaves the cell as it was and also skips the position tag below.
            if(item ==null)
                return;

            // Group icons use the inherited options, not the option field used by the "more" cell.
            ImageLoader.getInstance().displayImage(item.getAvatar(), holder.icon, options);
            holder.name.setVisibility(View.VISIBLE);
            holder.sisNum.setVisibility(View.VISIBLE);

            holder.name.setText(item.getName());
            // In recommend mode the line shows the member count in color_A8A8B7, e.g. 120 gives
            // "120个姐妹". Otherwise it shows today's increase in color_DE5881, e.g. 7 gives "今日：7".
            if (isRecommend) {
                holder.sisNum.setTextColor(color_A8A8B7);
                holder.sisNum.setText(getSisterNumStr(item.getMemberCount()));
            } else {
                holder.sisNum.setTextColor(color_DE5881);
                holder.sisNum.setText(String.format(TODAY_COUNT, item.getIncreaseTotal()));
            }
            holder.more.setVisibility(View.GONE);

        }

        // The click listener reads this position back to pick the group.
        holder.itemView.setTag(R.id.group_data, position);
    }

    public void replaceDataAndNotify(List<GroupInfoExt> newDatas, boolean isRecommend) {
        this.isRecommend = isRecommend;
        this.list = newDatas;
        notifyDataSetChanged();
    }

    private int getRealCount() {
        // Example: 6 groups give 4 cells and clear the flag, so there is no "more" cell. 2 groups
        // give 2 cells and set the flag, so getCount returns 3.
        int count = list == null ? 0 : (list.size() < 4 ? list.size() : 4);
        // Recomputed on every call, so the value passed to the constructor lasts only until the
        // first count.
        isNeedLastAddItem = count <= 3;
        return count;
    }

    public class GridItemViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView sisNum;
        public TextView more;
        public View itemView;
    }
}
