/*
 * Shows the same rows as SelectGroupAdapter but caps the count at three. For example, five groups
 * show only the first three, while two groups show both.
 */
package com.aldator.adapter;

import android.content.Context;

import com.aldator.domain.network.GroupInfo;

import java.util.List;

public class RecommendSelectGroupAdapter extends SelectGroupAdapter {

    public RecommendSelectGroupAdapter(Context context, List<GroupInfo> groupInfoList) {
        super(context, groupInfoList);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() > 3 ? 3 : super.getItemCount();
    }
}
