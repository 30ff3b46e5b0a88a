/*
 * Binds the group list shown when creating a post, using the selection logic of
 * SelectGroupAdapter; setCurrentSelectedGroup marks the row whose group id matches, and every row
 * gets the topic-group selection icon, with a label shown above the first row only.
 */
package com.aldator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aldator.client.R;
import com.aldator.domain.network.GroupInfo;

import java.util.List;

/**
 * 上传帖子界面 选择的小组
 */

public class TopicCreateAdapter extends SelectGroupAdapter {

    public TopicCreateAdapter(Context context, List<GroupInfo> list) {
        super(context, list);
    }

    /**
     * Scans every row; if the id appears more than once the last index wins, and if none matches
     * currentSelectedPosition keeps its old value.
     */
    public void setCurrentSelectedGroup(long id) {
        for (int i = 0; i < getItemData().size(); i++) {
            if (id == getItemData().get(i).getGroupId()) {
                currentSelectedPosition = i;
            }
        }
    }

    @Override
    public void setItemTitle(GroupHolder holder, int position) {
        holder.iv_selected.setBackgroundResource(R.drawable.icon_select_topic_group);
        if(position == 0) {
            holder.tv_type.setText("全部小组");
            holder.tv_type.setVisibility(View.VISIBLE);
        } else {
            holder.tv_type.setVisibility(View.GONE);
        }
    }

    @Override
    public GroupHolder onCreateViewHolder_(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_group1, parent, false);
        return new GroupHolder(view);
    }
}
