/*
 * Adapter for the bank-card management list. Each row shows the bank logo, name, discount, limits
 * and the card's last four digits, on a rounded background filled with that bank's own color. The
 * background drawable is built afresh on every bind, so recycled rows always take the color of the
 * bank they now show.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.common.util.DrawableUtil;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;

import java.util.List;

public class FundCardManagerAdapter extends BaseQuickAdapter<FundBankCardBean, BaseViewHolder> {

    public FundCardManagerAdapter(List<FundBankCardBean> data) {
        super(R.layout.item_fund_bank_manage, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FundBankCardBean item) {
        String bankNum = item.getBank_card();

        ImageLoader2.loadImageFromContext(mContext,item.getBank_info().getImg(),(ImageView) helper.getView(R.id.iv_bank_logo));
        // The discount line is hidden when the discount is 0 or below. A null card number shows
        // "0000", and limits read 单笔限额{single}万，单日限额{day}万.
        helper.setText(R.id.tv_bank_name, item.getBank_info().getName())
                .setText(R.id.tv_bank_content, "费率" + item.getBank_info().getDiscount()+ "折起")
                .setText(R.id.tv_bank_content_desc, "单笔限额" + item.getBank_info().getSingle_limit() + "万，单日限额" + item.getBank_info().getDay_limit() + "万")
                .setVisible(R.id.tv_bank_content, item.getBank_info().getDiscount() <= 0 ? View.GONE : View.VISIBLE)
                .setText(R.id.tv_bank_number_content, bankNum == null ? "0000" : bankNum.substring(bankNum.length() - 4));
        //设置不同卡的背景颜色
        View view = helper.getView(R.id.rl_item);
        // 8dp corner radius in pixels, passed to createFilledRoundRect with orientation TOP.
        int corner = DisplayUtils.dpToPx(mContext,8.0F);
        // Color.parseColor throws IllegalArgumentException if the bank color string cannot be
        // parsed.
        int color = Color.parseColor(item.getBank_info().getColor());
        Drawable drawable = DrawableUtil.createFilledRoundRect(DrawableUtil.Orientation.TOP,corner,color);
        // Replaced on every bind, so a reused row never keeps the previous bank's color.
        view.setBackgroundDrawable(drawable);
    }
}
