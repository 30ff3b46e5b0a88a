/*
 * Binds menu entries to item_insurance_three rows with a title and a summary over a background
 * image. The entry's bgcolor sets the text color of both text views.
 */
package com.aldator.talicaiclient.ui.insurance.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.JumpMenuBean;

import app.image.ImageLoader2;

import java.util.List;

public class InsuranceThreeAdapter extends BaseQuickAdapter<JumpMenuBean, BaseViewHolder> {


    public InsuranceThreeAdapter(@Nullable List<JumpMenuBean> data) {
        super(R.layout.item_insurance_three, data);
    }

    /**
     * Left empty: every binding is done in the three-argument overload below.
     */
    @Override
    public void convert(BaseViewHolder helper, JumpMenuBean item) {

    }

    @Override
    public void convert(BaseViewHolder helper, JumpMenuBean item, int positions) {
        super.convert(helper, item, positions);
        // bgcolor is used as the text color, with #5E6585 when it is null or empty.
        // Color.parseColor throws IllegalArgumentException for a value it cannot parse.
        helper.setText(R.id.tv_ins_name, item.getTitle())
                .setText(R.id.tv_ins_desc, item.getSummary())
                .setTextColor(R.id.tv_ins_name,
                        Color.parseColor(TextUtils.isEmpty(item.getBgcolor()) ? "#5E6585" : item.getBgcolor()))
                .setTextColor(R.id.tv_ins_desc,
                        Color.parseColor(TextUtils.isEmpty(item.getBgcolor()) ? "#5E6585" : item.getBgcolor()));

        ImageView imageView = helper.getView(R.id.iv_bg);
        // default_image is the placeholder while the background loads.
        ImageLoader2.loadImageFromContextWithTransform(mContext, item.getIcon(), imageView, 1, R.drawable.default_image);
    }
}
