/*
 * Binds GroupInfoExt groups into grid cards that show an avatar, a name and a member count.
 * getView inflates a card once per recycled view and attaches one click listener to it. Because
 * that listener outlives any single binding, initView stores the current position in a view tag
 * under R.id.group_data, and the listener reads it back. A click logs a view_group statistics
 * event and then opens GroupPostActivity for the tapped group, which requires the context to be an
 * Activity. This happens only when isClickable was set by the list constructor.
 */
package com.aldator.adapter;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GroupPostActivity;
import com.aldator.client.R;
import com.aldator.domain.gen.GroupInfoExt;


import java.util.List;

public class DiscoverGridVIewAdapter extends MyBaseAdapter<GroupInfoExt> {
    public Context context;
    public LayoutInflater layoutInflater;
    public List<GroupInfoExt> list;
    public boolean isClickable = false;
    public boolean isRecommend;

    /**
     * Chains to the other constructor for the context and inflater, then turns clicks on and
     * stores the list.
     */
    public DiscoverGridVIewAdapter(Context con, List<GroupInfoExt> list) {
        this(con, true);
        this.isClickable = true;
        this.list = list;
    }

    /**
     * This constructor leaves list null and isClickable false, so the grid stays empty until
     * replaceDataAndNotify or setItemList supplies data.
     */
    public DiscoverGridVIewAdapter(Context con, boolean isRecommend) {
        context = con;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return super.areAllItemsEnabled();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // Reports no items until list is set.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list, which lets initView return early instead of
        // throwing.
        return list == null ? null : list.get(position);
    }

    private String getSisterNumStr(int sisNum) {
        return String.format("%d个姐妹", sisNum);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupGridHolder groupConcernedListHolder = null;
        if (convertView == null) {
            groupConcernedListHolder = new GroupGridHolder();
            convertView = layoutInflater.inflate(R.layout.item_discover_recomend_groups, null, false);
            groupConcernedListHolder.itemView = convertView;
            groupConcernedListHolder.iconView = (ImageView) convertView.findViewById(R.id.group_gird_item_icon);
            groupConcernedListHolder.nameView = (TextView) convertView.findViewById(R.id.group_gird_item_name);
            groupConcernedListHolder.sisNumView = (TextView) convertView.findViewById(R.id.group_gird_item_sis_num);
            convertView.findViewById(R.id.line);
            convertView.setTag(groupConcernedListHolder);
            // The listener is set once per inflated view, not on every bind. It takes the position
            // from the tag, so it stays correct when the card is reused for another group.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // With clicks off, only the auto-track call runs, so the tap is recorded but
                    // nothing opens.
                    if (!isClickable) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }

                    Integer position = (Integer) view.getTag(R.id.group_data);

                    // Entrance source
                    String Source = "discovery_rec_group";
                    StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "view_group", "group://" + list.get(position).getGroupId()
                            , Source);

                    Intent intent = new Intent(context, GroupPostActivity.class);
                    // The whole GroupInfoExt goes in the "groupInfo" extra. Request code 0 sends
                    // the result back to the hosting Activity.
                    intent.putExtra("groupInfo", list.get(position));
                    ((Activity) context).startActivityForResult(intent, 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            groupConcernedListHolder = (GroupGridHolder) convertView.getTag();
        }
        initView(position, groupConcernedListHolder);
        return convertView;
    }

    /**
     * Runs on every bind and sets visibility and text each time, so a recycled card never keeps
     * values from its earlier group.
     */
    private void initView(int position, GroupGridHolder holder) {
        GroupInfoExt groupInfo = (GroupInfoExt) getItem(position);
        if (groupInfo == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(groupInfo.getAvatar(), holder.iconView,
                options);

        holder.nameView.setVisibility(View.VISIBLE);
        holder.sisNumView.setVisibility(View.VISIBLE);

        holder.nameView.setText(groupInfo.getName());
        // Expects a non-null member count, since it is unboxed here; a count of 12 becomes "12个姐妹"
        // through getSisterNumStr.
        holder.sisNumView.setText(getSisterNumStr(groupInfo.getMemberCount().intValue()));
        holder.itemView.setTag(R.id.group_data, position);
    }

    /**
     * Stores the flag and list and then redraws; this is how a grid made with the boolean
     * constructor gets filled.
     */
    public void replaceDataAndNotify(List<GroupInfoExt> list, boolean isRecommend) {
        this.isRecommend = isRecommend;
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public List<GroupInfoExt> getItemList() {
        return null;
    }

    @Override
    public void setItemList(List<GroupInfoExt> list) {
        this.list = list;
    }

    public class GroupGridHolder {
        public View itemView;
        public ImageView iconView;
        public TextView nameView;
        public TextView sisNumView;
    }
}
