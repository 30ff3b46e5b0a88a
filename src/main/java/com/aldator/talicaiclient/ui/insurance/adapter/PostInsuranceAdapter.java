/*
 * Binds insurance products to list rows that show the title and the price with its unit. It caps
 * the visible rows at showCount, three by default, which the host can raise to expand the list.
 */
package com.aldator.talicaiclient.ui.insurance.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.AssetsInfo;
import com.aldator.talicaiclient.R;

import java.util.List;

public class PostInsuranceAdapter extends BaseQuickAdapter<AssetsInfo.InsuranceBean, BaseViewHolder> {
    private int showCount = 3;

    public PostInsuranceAdapter(@Nullable List<AssetsInfo.InsuranceBean> data) {
        super(R.layout.item_post_insurance, data);
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // With 5 items and showCount 3, three rows show; with 2 items, both show.
        return Math.min(showCount, count);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AssetsInfo.InsuranceBean item) {
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_price, String.format("%.0f%s", item.getPrice(), item.getPrice_unit()));
    }

    public void notifyDataSetChanged(boolean isSelected, int count) {
        // When selected, the cap becomes the given count; when not, it goes back to the default of
        // 3.
        showCount = (isSelected) ? count : 3;
        notifyDataSetChanged();
    }
}
