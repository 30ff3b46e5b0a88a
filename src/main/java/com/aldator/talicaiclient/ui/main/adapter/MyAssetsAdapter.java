/*
 * Shows asset rows with a name, an amount, and yesterday's earnings colored by the item's color
 * string. setState stores a hide flag and rebinds every row. convert reads that flag to mask the
 * amount as "****", and masks the earnings too when they are non-empty.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.AssetsInfo;
import com.aldator.talicaiclient.R;

import app.util.NumberFormatter;

import java.util.List;

public class MyAssetsAdapter extends BaseQuickAdapter<AssetsInfo, BaseViewHolder> {
    private boolean isHide = false;

    public MyAssetsAdapter(@Nullable List<AssetsInfo> data) {
        super(R.layout.item_my_asset, data);
    }

    public void setState(boolean isHide) {
        this.isHide = isHide;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, AssetsInfo item) {
        // The amount starts masked, and only the not-hidden paths overwrite it.
        String amount = "****";
        String value = item.getAmount();
        String yesterDayEarnings = item.getValue();
        // If the amount does not parse as a number, the catch shows it raw unless hidden, and
        // masks the earnings while hidden.
        try {
            // The amount is formatted with two decimals, and the formatted text is shown only when
            // not hidden. When hidden, null or empty earnings become an empty string and anything
            // else becomes "****".
            value = NumberFormatter.formatGroupedAmount(Double.valueOf(value), 2);
            if (!isHide) {
                amount = value;
            } else {
                if (TextUtils.isEmpty(yesterDayEarnings)) {
                    yesterDayEarnings = "";
                } else {
                    yesterDayEarnings = "****";
                }
            }
        } catch (Exception e) {
            // 无法格式化时显示原始金额
            if (!isHide) {
                amount = value;
            } else if (!TextUtils.isEmpty(yesterDayEarnings)) {
                yesterDayEarnings = "****";
            }
        }
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.iv_value, amount)
                .setText(R.id.tv_yesterday_earnings, yesterDayEarnings)
                .setTextColor(R.id.tv_yesterday_earnings, Color.parseColor(item.getColor()));

    }

}
