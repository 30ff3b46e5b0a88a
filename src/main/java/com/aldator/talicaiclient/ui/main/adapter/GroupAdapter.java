/*
 * Binds each GroupInfo into the item_group layout, setting the group name text and loading the
 * group's avatar URL into the ci_icon_group image view through ImageLoader2.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.GroupInfo;
import com.aldator.talicaiclient.R;

import app.image.ImageLoader2;

import java.util.List;

public class GroupAdapter extends BaseQuickAdapter<GroupInfo, BaseViewHolder> {
    public GroupAdapter(List<GroupInfo> data) {
        super(R.layout.item_group, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GroupInfo item) {
        helper.setText(R.id.tv_group_name, item.getName());
        ImageLoader2.loadImageFromContext(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.ci_icon_group));
    }
}
