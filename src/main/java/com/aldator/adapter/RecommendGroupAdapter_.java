/*
 * Reuses AllGroupAdapter's rows for a flat list of groups and, after the parent binds each row,
 * forces both member-count views visible.
 */
package com.aldator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aldator.domain.gen.GroupInfoExt;

import java.util.List;

public class RecommendGroupAdapter_ extends AllGroupAdapter{

    public RecommendGroupAdapter_(Context mContext, List<GroupInfoExt> itemList) {
        super(mContext, itemList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        // Relies on the parent having stored its ViewHolder as the row's tag. Otherwise the cast
        // fails.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.membersPeople.setVisibility(View.VISIBLE);
        viewHolder.groupMembers.setVisibility(View.VISIBLE);
        return convertView;
    }
}
