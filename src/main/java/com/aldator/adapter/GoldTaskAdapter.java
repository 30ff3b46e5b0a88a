/*
 * Binds gold-coin task rows: title, description, button text, point count and icon, styled grey
 * when the task is finished. Image options and the three colours are built once in the constructor
 * and reused for every row. While binding, each task title is recorded once in bannerContents,
 * which getBannerContents hands out. That list holds only titles of rows bound so far, in binding
 * order.
 */
package com.aldator.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.client.R;
import com.aldator.domain.network.TaskInfo;

import java.util.ArrayList;
import java.util.List;

public class GoldTaskAdapter extends BaseQuickAdapter<TaskInfo, BaseViewHolder> {
    /**
     * Points 20 formats as "+ 20 她币".
     */
    public static final String GOLD_COUNT = "+ %s 她币";


    private DisplayImageOptions options;
    private int color_424251;
    private int color_DE5881;
    private int color_A8A8B7;// A8A8B7
    private List<String> bannerContents;
    /**
     * Returns the live list, so callers see titles added by later binds; the fresh empty list is
     * only a fallback for null.
     */
    public List<String> getBannerContents() {
        if (bannerContents == null) {
            return new ArrayList<>();
        }
        return bannerContents;
    }

    public GoldTaskAdapter() {
        // Starts with no data; items are supplied later through the base adapter.
        this(null);
    }

    public GoldTaskAdapter(List<TaskInfo> data) {
        super(R.layout.item_gold_task, data);
        // The task default image is used while loading, for an empty URL and on failure; results
        // are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.task_default_image)
                .showImageForEmptyUri(R.drawable.task_default_image)
                .showImageOnFail(R.drawable.task_default_image)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        color_424251 = Color.parseColor("#424251");
        color_DE5881 = Color.parseColor("#DE5881");
        color_A8A8B7 = Color.parseColor("#A8A8B7");
        bannerContents = new ArrayList<>();
    }

    @Override
    public void convert(BaseViewHolder helper, TaskInfo item) {
        helper.setText(R.id.tv_appraise, item.getTitle())
                .setText(R.id.tv_desc, item.getDescription())
                .setText(R.id.tv_goto_finish, item.getButton())
                .setText(R.id.tv_count, String.format(GOLD_COUNT, item.getPoints()))
                .setSelected(R.id.tv_goto_finish, item.isFinish());

        ImageLoader.getInstance()
                .displayImage(item.getIcon()
                        , (ImageView) helper.getView(R.id.icon_task), options);

        // Both branches set every colour and background, since reused holders keep the previous
        // row's styling.
        if (item.isFinish()) {
            helper.setTextColor(R.id.tv_appraise, color_A8A8B7);
            helper.setTextColor(R.id.tv_count, color_A8A8B7);
            helper.setBackgroundRes(R.id.tv_goto_finish, R.drawable.bg_dddddd_radius100_shape);
        } else {
            helper.setTextColor(R.id.tv_appraise, color_424251);
            helper.setTextColor(R.id.tv_count, color_DE5881);
            helper.setBackgroundRes(R.id.tv_goto_finish, R.drawable.bg_ffaf4d_radius100_shape);
        }
        // contains is a linear scan, so each bind costs O(n) in recorded titles; the check keeps
        // each title once when rows are bound again on scroll.
        if (!bannerContents.contains(item.getTitle())) {
            bannerContents.add(item.getTitle());
        }
    }

    @Override
    public void convert(final BaseViewHolder holder, TaskInfo item, int position) {
        super.convert(holder, item, position);
    }


}
