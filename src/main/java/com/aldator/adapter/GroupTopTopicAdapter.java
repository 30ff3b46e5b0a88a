/*
 * Binds each topic to an item_group_top_topic row, setting its name, the edge spacer views and an
 * icon chosen by position.
 */
package com.aldator.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.client.R;
import com.aldator.domain.network.TopicInfo;

import java.util.List;

public class GroupTopTopicAdapter extends BaseQuickAdapter<TopicInfo, BaseViewHolder> {

    public int[] resId = {R.drawable.group_topic_item_icon1, R.drawable.group_topic_item_icon2, R.drawable.group_topic_item_icon3, R.drawable.group_topic_item_icon4, R.drawable.group_topic_item_icon5};

    public GroupTopTopicAdapter(List<TopicInfo> items) {
        super(R.layout.item_group_top_topic, items);
    }

    @Override
    public void convert(BaseViewHolder helper, TopicInfo item) {
        helper.setText(R.id.tv_topic_name, item.getName());
    }

    @Override
    public void convert(BaseViewHolder helper, TopicInfo item, int position) {
        super.convert(helper, item, position);

        // v_left shows only on the first row and v_right only on the last. The icon index is
        // clamped, so positions 0 to 4 each get their own drawable and any later position reuses
        // the last one; position 7, for example, gets resId[4].
        helper.setVisible(R.id.v_left, position == 0 ? View.VISIBLE : View.GONE)
                .setVisible(R.id.v_right, position == getItemCount() - 1 ? View.VISIBLE : View.GONE)
                .setImageResource(R.id.iv_topic_icon,resId[position >= resId.length ? resId.length - 1:position]);

    }
}
