/*
 * Binds recommended topics to item_home1_recom_topics tiles. Each tile has a name prefixed with "#
 * ", a background from the recom_topic_images array, and a right divider on every tile except the
 * last. Each call to getWhatIwant, at construction and on every notifyDataSetChanged, moves the
 * starting image forward by INTERVAL, so each refresh shows different backgrounds.
 */
package com.aldator.adapter;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.domain.network.TopicInfo;

import app.util2.DisplayUtils;

import java.util.List;

public class Home1RecomTopicAdapter extends BaseQuickAdapter<TopicInfo, BaseViewHolder> {

    private int[] useResIds;
    public int screenWidth;
    public int itemHeight;
    public int dx;
    private int[] resIds;
    private int refreshCount = 0;
    public static final int INTERVAL = 3;

    public Home1RecomTopicAdapter(List<TopicInfo> items) {
        super(R.layout.item_home1_recom_topics, items);
        initResIds();
        // initResIds must run first, because getWhatIwant indexes into resIds.
        useResIds = getWhatIwant(items.size());
        screenWidth = DisplayUtils.getScreenWidth(AldatorApplication.appContext);
        itemHeight = DisplayUtils.dpToPx(AldatorApplication.appContext,85.0F);
        dx = DisplayUtils.dpToPx(AldatorApplication.appContext,55.0F);
    }

    private int[] getWhatIwant(int size) {
        int[] array = new int[size];
        // Starts at refreshCount * 3 + 1 and wraps with the modulo. With five images and three
        // topics, the first call uses indices 1, 2, 3 and the second uses 4, 0, 1. resIds must not
        // be empty.
        int startI = refreshCount * INTERVAL + 1;
        for (int i = 0; i < array.length; i++) {
            int index = (startI + i) % (resIds.length);
            array[i] = resIds[index];
        }
        refreshCount++;
        return array;
    }

    private void initResIds() {
        TypedArray typedArray = AldatorApplication.appContext.getResources().obtainTypedArray(R.array.recom_topic_images);
        int len = typedArray.length();
        resIds = new int[len];
        for (int i = 0; i < len; i++) {
            resIds[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();     //回收资源
    }

    @Override
    public void notifyDataSetChanged(List<TopicInfo> data) {
        // The backgrounds are recomputed before calling super, so useResIds matches the new size
        // when convert indexes it by position.
        useResIds = getWhatIwant(data.size());
        super.notifyDataSetChanged(data);
    }

    public void setItemWidth(BaseViewHolder helper){
        View llContainer = helper.getView(R.id.ll_container);
        ViewGroup.LayoutParams layoutParams = llContainer.getLayoutParams();
        if(layoutParams == null){
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,itemHeight);
        }
        if(getItemCount() >= INTERVAL){
            // Three tiles share the screen width minus dx (55dp). A screen 1080px wide at density
            // 3 gives (1080 - 165) / 3 = 305px. With fewer than three topics the width is left
            // unchanged.
            layoutParams.width = (screenWidth - dx)/3;
        }
        llContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void convert(BaseViewHolder helper, TopicInfo item) {
        helper.setText(R.id.tv_topic, "# " + item.getName());
    }

    @Override
    public void convert(BaseViewHolder helper, TopicInfo item, int position) {
        super.convert(helper, item, position);
        helper.setBackgroundRes(R.id.ll_container, useResIds[position])
                .setVisible(R.id.v_right, (position == getItemCount() -1) ? View.GONE : View.VISIBLE);
        setItemWidth(helper);
    }
}
