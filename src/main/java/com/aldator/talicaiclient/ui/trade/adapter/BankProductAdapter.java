/*
 * Renders bank products. Each row shows the name, the rate's value, unit and label from the item's
 * MetaBean, two extra lines, and a strip of tags built as TextViews in code. Because rows are
 * recycled, convert first removes the tags left by the previous bind and then adds the current
 * ones.
 */
package com.aldator.talicaiclient.ui.trade.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.common.util.DrawableUtil;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.BankProductBean;
import com.aldator.talicaiclient.model.bean.MetaBean;

import app.util2.DisplayUtils;

import java.util.List;

/**
 * 银行产品列表
 */
public class BankProductAdapter extends BaseQuickAdapter<BankProductBean, BaseViewHolder> {
    //标签的圆角值
    private int radius = DisplayUtils.dpToPx(AldatorApplication.appContext, 1f);
    //标签边框的大小
    private int strokeWidth = DisplayUtils.dpToPx(AldatorApplication.appContext, 0.75f);

    public BankProductAdapter(@Nullable List<BankProductBean> data) {
        super(R.layout.item_bank_product, data);
    }
    /**
     * Builds one tag chip: 9sp text in a white box with a 0.75 dp border and 1 dp corners. The
     * padding is 4 dp across and 1 dp up and down, with a 5 dp gap to the next chip, all derived
     * as multiples of radius.
     */
    private View getTagView(String tabName){
        TextView textView = new TextView(mContext);
        textView.setTextSize(9f);
        textView.setTextColor(0xffd39d6d);
        textView.setText(tabName);
        textView.setBackground(DrawableUtil.createStrokedGradientDrawable(0xffffffff, radius, strokeWidth, 0xffcdb199));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = 5 * radius;
        layoutParams.gravity = Gravity.CENTER;
        textView.setPadding(4 * radius, radius, 4 * radius, radius);
        textView.setIncludeFontPadding(false);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    @Override
    public void convert(BaseViewHolder helper, BankProductBean item) {
        // getRate must not be null, since its value, unit and label are read directly.
        MetaBean profit_rate = item.getRate();
        helper
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_percent, profit_rate.getValue())
                .setText(R.id.tv_unit, profit_rate.getUnit())
                .setText(R.id.tv_rate_desc, profit_rate.getLabel())
                .setText(R.id.tv_extra1, item.getExtra1())
                .setText(R.id.tv_extra2, item.getExtra2())
                .setVisible(R.id.tv_extra2, !TextUtils.isEmpty(item.getExtra2()))
                .setVisible(R.id.tv_name, !TextUtils.isEmpty(item.getName()))
        ;
        LinearLayout ll_tags = helper.getView(R.id.ll_tags_container);
        // Keeps child 0 and removes every view after it: with that child plus two old tags,
        // getChildCount is 3, so 2 views are removed starting at index 1.
        ll_tags.removeViews(1, ll_tags.getChildCount() - 1);
        if (item.getTags() != null && !item.getTags().isEmpty()) {
            helper.setVisible(R.id.ll_tags_container, true);
            for (String tag : item.getTags()) {
                ll_tags.addView(getTagView(tag));
            }
        } else {
            // With no tags, the container's visibility follows whether the name is non-empty. When
            // tags exist, the container is shown.
            helper.setVisible(R.id.ll_tags_container, !TextUtils.isEmpty(item.getName()));
        }
    }

}
