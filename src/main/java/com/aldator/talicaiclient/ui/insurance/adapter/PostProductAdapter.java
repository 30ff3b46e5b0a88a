/*
 * Shows a list of funds and insurance products that can collapse to its first few rows.
 * getItemCount caps the rows at showCount, which the constructor sets and
 * notifyDataSetChanged(boolean, int) changes. Fund rows show a signed yield rate and its label.
 * Every row shows name, description and an optional tag, and a fund icon whose color depends on
 * the sign of the yield when no icon address is given.
 */
package com.aldator.talicaiclient.ui.insurance.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.LabelBean;
import com.aldator.talicaiclient.model.bean.NormalProductBean;

import app.image.ImageLoader2;
import app.util.NumberFormatter;

import java.util.List;

public class PostProductAdapter extends BaseMultiItemQuickAdapter<NormalProductBean, BaseViewHolder> {

    /**
     * The most rows shown at once. It starts at 3 unless the constructor is given another count.
     */
    private int showCount = 3;

    public PostProductAdapter(@Nullable List<NormalProductBean> data) {
        this(data, 3);
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows without changing the data, e.g. 10 items with showCount 3 show 3
        // rows, and 2 items show 2.
        int count = super.getItemCount();
        return Math.min(showCount, count);
    }

    /**
     * Collapsing always resets the cap to 3, even when the constructor set a different count.
     * Expanding shows up to itemCount rows.
     */
    public void notifyDataSetChanged(boolean isExpand, int itemCount) {
        showCount = isExpand ? itemCount : 3;
        notifyDataSetChanged();
    }

    // item types: 1 fund, 2 and 3 insurance
    public PostProductAdapter(@Nullable List<NormalProductBean> data, int count) {
        super(data);
        addItemType(1, R.layout.item_post_fund);
        addItemType(2, R.layout.item_post_insurance);
        addItemType(3, R.layout.item_post_insurance);
        showCount = count;
    }

    @Override
    public void convert(BaseViewHolder helper, NormalProductBean item) {
        // Stays 0 unless a fund row has a yield rate. The icon fallback below reads it, so
        // insurance rows and funds without a yield get the red icon.
        float f = 0;
        switch (helper.getItemViewType()) {
            case 1:
                String rate = null;
                String title = null;
                LabelBean yeildRate = item.getYield_rate();
                if (yeildRate != null) {
                    // The value must be numeric text: Float.parseFloat throws
                    // NumberFormatException for anything else and NullPointerException for null.
                    f = Float.parseFloat(yeildRate.getValue());
                    // Only positive yields get an added "+", e.g. 0.05 gets the prefix, while zero
                    // and negative values get nothing added.
                    String label = f > 0 ? "+" : "";
                    rate = String.format("%s%s", label, NumberFormatter.formatPercent(f));
                    title = yeildRate.getLabel();
                }

                // When there is no yield, both texts are set to null and appear empty.
                helper.setText(R.id.tv_percent, rate);
                helper.setText(R.id.tv_time, title);
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_desc, item.getDesc());

                helper.setText(R.id.tv_tag, item.getExtra() != null ? item.getExtra().text : null);
                helper.setVisible(R.id.tv_desc, !TextUtils.isEmpty(item.getDesc()));
                // The tag shows only when extra is present, and its text comes from that extra.
                helper.setVisible(R.id.tv_tag, item.getExtra() == null ? false : true);
                helper.setSelected(R.id.tv_tag, false);

                break;
            case 2:
            case 3:
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_desc, item.getDesc());

                helper.setText(R.id.tv_tag, item.getExtra() != null ? item.getExtra().text : null);
                helper.setVisible(R.id.tv_desc, !TextUtils.isEmpty(item.getDesc()));
                helper.setVisible(R.id.tv_tag, item.getExtra() == null ? false : true);
                helper.setSelected(R.id.tv_tag, false);
                break;
        }

        // Checked for null because a layout can lack iv_image; binding then skips the icon.
        ImageView iconView = helper.getView(R.id.iv_image);
        if (iconView != null){
            if (!TextUtils.isEmpty(item.getIcon())){
                ImageLoader2.loadImageFromContext(mContext, item.getIcon(), iconView);
            } else {
                // A negative yield shows the green fund icon, and zero or positive shows the red
                // one.
                iconView.setImageResource(f < 0 ? R.drawable.icon_fund_green : R.drawable.icon_fund_red);
            }
        }
    }
}
