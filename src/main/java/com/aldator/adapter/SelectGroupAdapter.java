/*
 * Binds GroupInfo items to rows of a RecyclerView with at most one checked row. Positions 0–2 form
 * a "recommended" section and later positions an "other" section, and a header label appears only
 * on the first row of each. A click stores the chosen position in the shared
 * currentSelectedPosition, refreshes every row and posts a SelectGroupView.SelectedGroup event on
 * the default EventBus. Binding writes the position and GroupInfo into view tags so that the click
 * listener, created once per holder, always reads the row's current values.
 */
package com.aldator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;
import com.aldator.domain.network.GroupInfo;
import com.aldator.view.SelectGroupView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SelectGroupAdapter extends BaseExAdapter<SelectGroupAdapter.GroupHolder, GroupInfo> {
    public static final String RECOMMEND_GROUP = "推荐小组";
    public static final String OTHER_GROUP = "其他小组";
    /**
     * -1 means no row is checked, because bound positions are never negative and so never match
     * it.
     */
    public int currentSelectedPosition = -1;
    private Context context;
    public final LayoutInflater mInflater;

    public SelectGroupAdapter(Context context, List<GroupInfo> groupInfos) {
        super(groupInfos);
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void notifyDataSetChanged(int position) {
        // Only a position in the recommended section (0–2) stays checked. For example, 5 gives -1
        // and every checkmark clears, while 1 gives 1. Either way all rows are rebound.
        currentSelectedPosition = position > 2 ? -1 : position;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the rows, so the caller must notify the adapter for the checkmark to move.
     */
    public void setCurrentSelectedPosition(int position) {
        this.currentSelectedPosition = position;
    }

    public void setItemTitle(GroupHolder holder, int position) {
        // Positions 0 and 3 are the first rows of the two sections that getItemViewType splits
        // after 2. Position 0 is type 0 and shows RECOMMEND_GROUP, and position 3 is type 1 and
        // shows OTHER_GROUP.
        if (position == 0 || position == 3) {
            int itemType = getItemViewType(position);
            holder.tv_type.setText(itemType == 0 ? RECOMMEND_GROUP : OTHER_GROUP);
            holder.tv_type.setVisibility(View.VISIBLE);
        } else {
            holder.tv_type.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder_(GroupHolder holder, int position) {
        ImageLoader.getInstance().displayImage(getItem(position).getAvatar(), holder.iv_group);
        holder.tv_group_name.setText(getItem(position).getName());

        setItemTitle(holder, position);
        // INVISIBLE rather than GONE keeps the checkmark's space, so rows do not shift when the
        // selection changes.
        holder.iv_selected.setVisibility(currentSelectedPosition == position ? View.VISIBLE : View.INVISIBLE);

        // Tags are rewritten on every bind because a recycled view may now stand for another
        // position. The click listener reads these values rather than values captured when the
        // holder was created.
        holder.itemView.setTag(R.id.position, position);
        holder.itemView.setTag(R.id.group_info, getItem(position));
    }

    @Override
    public GroupHolder onCreateViewHolder_(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_group, parent, false);
        return new GroupHolder(view);
    }

    /**
     * onCreateViewHolder_ ignores viewType and inflates the same layout for both types, so the
     * type only chooses the header text.
     */
    @Override
    public int getItemViewType(int position) {
        return position > 2 ? 1 : 0; //0 recommended group, 1 other group
    }

    public class GroupHolder extends RecyclerView.ViewHolder {
        public ImageView iv_group;
        public ImageView iv_selected;
        public TextView tv_type;
        public TextView tv_group_name;

        public View itemView;

        public GroupHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            initViews(itemView);
        }

        private void initViews(View itemView) {
            iv_group = (ImageView) itemView.findViewById(R.id.iv_group);
            iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_group_name = (TextView) itemView.findViewById(R.id.tv_group_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    int position = (int) v.getTag(R.id.position);
                    // A tap on the already checked row only records the click. No refresh or
                    // duplicate event follows.
                    if (currentSelectedPosition == position) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    currentSelectedPosition = position;
                    // A full refresh is needed so the previously checked row hides its checkmark.
                    notifyDataSetChanged();
                    GroupInfo groupInfo = (GroupInfo) v.getTag(R.id.group_info);
                    EventBus.getDefault().post(new SelectGroupView.SelectedGroup(position, groupInfo));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
