/*
 * Shows a list of reward amounts along with a chosen amount and a maximum. While no amount is
 * chosen (0), every option is unchecked and is selected only if it does not exceed max_amount.
 * Once an amount is chosen, only the matching option is checked and none is selected.
 * notifyDataSetChanged(int) updates the chosen amount and redraws every row.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;

import java.util.List;

public class PostRewardAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private int amount;
    private int max_amount;

    public PostRewardAdapter(@Nullable List<Integer> data, int amount, int max_amount) {
        super(R.layout.item_post_reward, data);
        this.amount = amount;
        this.max_amount = max_amount;
    }

    public int getAmount() {
        return amount;
    }

    public int getMax_amount() {
        return max_amount;
    }

    /**
     * Sets the chosen amount and rebinds all rows; setAmount alone does not refresh the list.
     */
    public void notifyDataSetChanged(int amount) {
        this.amount = amount;
        notifyDataSetChanged();
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setMax_amount(int max_amount) {
        this.max_amount = max_amount;
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        helper.setText(R.id.tv_text, item.toString());
        if (this.amount == 0) {
            // e.g. with max_amount 50, option 20 is selected and option 100 is not.
            helper.setChecked(R.id.tv_text, false).setSelected(R.id.tv_text, max_amount>=item);
        }else{
            // The Integer item is unboxed and compared by value, e.g. amount 20 checks only the
            // option 20.
            if (item == amount) {
                helper.setChecked(R.id.tv_text, true).setSelected(R.id.tv_text, false);
            } else {
                helper.setChecked(R.id.tv_text, false).setSelected(R.id.tv_text, false);
            }
        }
    }
}
