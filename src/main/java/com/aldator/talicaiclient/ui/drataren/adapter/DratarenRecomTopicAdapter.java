/*
 * Narrows the items of the inherited recommended-topic adapter. With three or more items each
 * container is (screenWidth - dx) / 2.5 wide, e.g. (1080 - 30) / 2.5 = 420, so two and a half
 * items fit. With fewer items the width is left as it was.
 */
package com.aldator.talicaiclient.ui.drataren.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.adapter.Home1RecomTopicAdapter;
import com.aldator.domain.network.TopicInfo;
import com.aldator.talicaiclient.R;

import java.util.List;

public class DratarenRecomTopicAdapter extends Home1RecomTopicAdapter {

    public DratarenRecomTopicAdapter(List<TopicInfo> data) {
        super(data);
    }

    @Override
    public void setItemWidth(BaseViewHolder holder) {
        View container = holder.getView(R.id.ll_container);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // A container without LayoutParams gets wrap-content width and the inherited itemHeight
        // before the width rule applies.
        if (layoutParams == null)
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        if (getItemCount() >= 3)
            layoutParams.width = (int) ((screenWidth - dx) / 2.5);
        container.setLayoutParams(layoutParams);
    }
}
