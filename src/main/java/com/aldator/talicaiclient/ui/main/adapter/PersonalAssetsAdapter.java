/*
 * Shows asset cards with a title, an amount and a signed profit, on shadow backgrounds cycling
 * through three resources, with every card set to one shared width. setHide only stores the flag
 * and triggers no rebind, so callers must refresh the list before the masking appears.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.ServiceBeanNew;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import app.util2.DisplayUtils;

import java.util.List;

public class PersonalAssetsAdapter extends BaseQuickAdapter<ServiceBeanNew.AssetsBean, BaseViewHolder> {
    /**
     * The background is chosen by layout position modulo 3: positions 0, 1, 2 and 3 get shadow_2,
     * shadow_1, shadow_3 and shadow_2.
     */
    private int[] bgRes = new int[]{R.drawable.bg_rect_shadow_2, R.drawable.bg_rect_shadow_1, R.drawable.bg_rect_shadow_3};
    private boolean isHide;
    /**
     * The width is computed once when the class loads, as the larger of 116dp and half the screen
     * width minus 13dp. On a 1080px screen where 1dp is 3px, that is max(348, 540-39) = 501px.
     */
    private static int width = Math.max(DisplayUtils.dpToPx(AldatorApplication.appContext, 116), DisplayUtils.getScreenWidth(AldatorApplication.appContext) / 2 - DisplayUtils.dpToPx(AldatorApplication.appContext, 13));

    public PersonalAssetsAdapter(@Nullable List<ServiceBeanNew.AssetsBean> data) {
        super(R.layout.item_personal_asset, data);
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceBeanNew.AssetsBean item) {
        helper.setText(R.id.tv_title, item.title).setBackgroundRes(R.id.ll_item_bg, bgRes[helper.getLayoutPosition() % 3]).setText(R.id.tv_amount, item.amount);
        MultiColorTextView profits = helper.getView(R.id.tv_profits);
        if (item.profits == null) {
            item.profits = "+0.00";
        }
        item.profits.replace("+", "");
        // Double.valueOf accepts a leading plus sign, so the default "+0.00" parses to 0.0.
        Double aDouble = Double.valueOf(item.profits);
        profits.setText(aDouble, 2);
        int visible = View.VISIBLE;
        // Only the card titled "银行精选" hides a zero profit.
        if (TextUtils.equals(item.title, "银行精选") && aDouble == 0) {
            visible = View.GONE;
        }
        profits.setVisibility(visible);
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        if(layoutParams != null){
            layoutParams.width = width;
        }
        // Masking runs after the normal binding, so the "****" text overrides both the amount and
        // the profit text.
        if (isHide) {
            helper.setText(R.id.tv_amount, "****")
                    .setText(R.id.tv_profits, "****");
        }
    }

}
