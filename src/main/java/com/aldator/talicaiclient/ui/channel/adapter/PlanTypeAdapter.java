/*
 * Binds plan-type tiles, choosing each tile's name colour and background image from two static
 * tables keyed by the plan type id.
 */
package com.aldator.talicaiclient.ui.channel.adapter;

import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.PlanType;

import java.util.List;
import java.util.Map;

public class PlanTypeAdapter extends BaseQuickAdapter<PlanType, BaseViewHolder> {
    /**
     * Both tables cover exactly ids 1 to 5 and are filled once, in the static block.
     */
    private static final Map<Integer, Integer> images = new ArrayMap<>();
    private static final Map<Integer, String> colors = new ArrayMap<>();

    static {
        images.put(1, R.drawable.saving_plan_1);
        images.put(2, R.drawable.saving_plan_2);
        images.put(3, R.drawable.saving_plan_3);
        images.put(4, R.drawable.saving_plan_4);
        images.put(5, R.drawable.saving_plan_5);

        colors.put(1, "#3D4481");
        colors.put(2, "#156853");
        colors.put(3, "#9A4F00");
        colors.put(4, "#895237");
        colors.put(5, "#235CB9");
    }

    public PlanTypeAdapter(List<PlanType> data) {
        super(R.layout.item_plan_type, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PlanType item) {
        // Precondition: item.id_ must be 1 to 5, because any other id finds no entry in either
        // map.
        helper.setText(R.id.tv_name, item.name)
                .setTextColor(R.id.tv_name, Color.parseColor(colors.get(item.id_)));
        ImageView imageView = helper.getView(R.id.iv_bg);
        imageView.setImageResource(images.get(item.id_));
    }
}
