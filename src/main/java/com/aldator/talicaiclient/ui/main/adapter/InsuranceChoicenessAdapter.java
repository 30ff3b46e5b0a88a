/*
 * Binds insurance list entries into item_service_insurance rows. The two-argument convert sets the
 * texts, and the position overload calls the superclass first and then applies the background and
 * colours for that position. Static tables hold the backgrounds and the colour strings for each
 * style, and those strings are parsed with Color.parseColor on every bind.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.common.util.DrawableUtil;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.ServiceBeanNew;

import app.util2.DisplayUtils;

import java.util.List;
import java.util.Map;

/**
 * Rows are styled by position from three fixed backgrounds and colour sets, which repeat every
 * three rows.
 */
public class InsuranceChoicenessAdapter extends BaseQuickAdapter<ServiceBeanNew.InsuranceListBean, BaseViewHolder> {

    /**
     * Corner radius in pixels, converted from 3dp once in the constructor using the application
     * context.
     */
    private int radius;

    private static final int[] drawables = {R.drawable.bx_bg_1, R.drawable.bx_bg_2, R.drawable.bx_bg_3};
    /**
     * Each map has three keys: color (name and yield text), colorA (description text, same RGB
     * with alpha B3) and bg (yield background). The array index matches the one used for
     * drawables.
     */
    private static final Map<String, String>[] colors;

    static {
        Map<String, String> color1 = new ArrayMap<>();
        color1.put("color", "#C68B72");
        color1.put("colorA", "#B3C68B72");
        color1.put("bg", "#FFECE4");

        Map<String, String> color2 = new ArrayMap<>();
        color2.put("color", "#BA9E6E");
        color2.put("colorA", "#B3BA9E6E");
        color2.put("bg", "#FFF2DC");

        Map<String, String> color3 = new ArrayMap<>();
        color3.put("color", "#D78484");
        color3.put("colorA", "#B3D78484");
        color3.put("bg", "#FFE7E3");
        colors = new Map[]{color1, color2, color3};
    }

    public InsuranceChoicenessAdapter(List<ServiceBeanNew.InsuranceListBean> data) {
        super(R.layout.item_service_insurance, data);
        radius = DisplayUtils.dpToPx(AldatorApplication.appContext, 3.0F);
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceBeanNew.InsuranceListBean item) {
        helper.setText(R.id.tv_name, item.getTag())
                .setText(R.id.tv_desc, item.getProd_desc())
                .setText(R.id.tv_amount, item.getAmount())
                .setText(R.id.tv_unit, item.getUnit())
                .setText(R.id.yield_desc, item.getYield_desc());
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceBeanNew.InsuranceListBean item, int position) {
        super.convert(helper, item, position);
        // Picks the style index; for example, position 4 gives 4 % 3 = 1, which selects bx_bg_2
        // and color2.
        int style = position % drawables.length;
        helper.setBackgroundRes(R.id.bg, drawables[style])
                .setTextColor(R.id.tv_name, Color.parseColor(colors[style].get("color")))
                .setTextColor(R.id.tv_desc, Color.parseColor(colors[style].get("colorA")))
                .setTextColor(R.id.yield_desc, Color.parseColor(colors[style].get("color")));
        View view = helper.getView(R.id.yield_desc);
        // The yield view gets a new filled rounded-rect drawable on every bind, oriented BOTTOM
        // and using the style's bg colour.
        view.setBackgroundDrawable(DrawableUtil.createFilledRoundRect(DrawableUtil.Orientation.BOTTOM, radius, Color.parseColor(colors[style].get("bg"))));
    }

}
