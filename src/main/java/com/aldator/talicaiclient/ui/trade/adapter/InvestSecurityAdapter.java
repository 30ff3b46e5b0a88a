/*
 * Binds security-setting items into a title, a subtitle and a clickable button whose look follows
 * the item's state: activated, completed, or neither. The layout's original button gravity is
 * cached in a view tag on the first bind and restored on every bind. This keeps the right gravity
 * of a completed row from carrying over to a recycled view.
 */
package com.aldator.talicaiclient.ui.trade.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.InvestSecuritySettingBean;

import app.util2.DisplayUtils;

import java.util.List;

public class InvestSecurityAdapter extends BaseQuickAdapter<InvestSecuritySettingBean.SettingItem, BaseViewHolder> {
    public InvestSecurityAdapter(@Nullable List<InvestSecuritySettingBean.SettingItem> data) {
        super(R.layout.item_invest_security_setting, data);
    }

    @Override
    public void convert(BaseViewHolder helper, InvestSecuritySettingBean.SettingItem item) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_subtitle, item.description_text)
                .addOnClickListener(R.id.tv_button)
                .setText(R.id.tv_button, item.status_text);
        TextView tvButton = helper.getView(R.id.tv_button);
        // The tag is keyed by the button's id. On the first bind it is empty, so the layout's
        // gravity is read and stored.
        Object layoutGravity = tvButton.getTag(R.id.tv_button);
        if (layoutGravity == null) {
            layoutGravity = tvButton.getGravity();
            tvButton.setTag(R.id.tv_button, layoutGravity);
        }
        tvButton.setGravity((Integer) layoutGravity);
        // Clears the check icon that a completed row may have left on this recycled button.
        tvButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // is_activated is checked first, so it wins when both flags are true. Completed rows drop
        // the background and align right with the done icon. All other rows get the grey button.
        if (item.is_activated) {
            tvButton.setBackgroundResource(R.drawable.shape_btn_yellow);
            tvButton.setTextColor(Color.WHITE);
        } else if (item.is_completed) {
            tvButton.setTextColor(Color.parseColor("#CCCCCC"));
            tvButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.done, 0, 0, 0);
            tvButton.setCompoundDrawablePadding(DisplayUtils.dpToPx(mContext, 4));
            tvButton.setBackground(null);
            tvButton.setGravity(Gravity.RIGHT);
        } else {
            tvButton.setTextColor(Color.parseColor("#CCCCCC"));
            tvButton.setBackgroundResource(R.drawable.shape_btn_c7c7c7);
        }
    }
}
