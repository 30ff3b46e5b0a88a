/*
 * Adapter for bank cards used in fund purchases. Each row shows a bank logo loaded by URL, a
 * swatch in the bank's color with 2dp rounded corners, the bank name, the discount, the transfer
 * limits and the card's last four digits. A card whose bank info has an empty serial counts as a
 * fund card: it hides the selection checkbox and shows the transparent overlay when it needs
 * verification. Every other card shows a checkbox that reflects isSelect.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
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

public class FundCardAdapter extends BaseQuickAdapter<FundBankCardBean, BaseViewHolder> {
    public FundCardAdapter(List<FundBankCardBean> data) {
        super(R.layout.item_fund_bank_card, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FundBankCardBean item) {
        // A null or empty serial marks the card as a fund card.
        boolean isFundCard = TextUtils.isEmpty(item.getBank_info().getSerial());

        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // on a string it cannot parse.
        GradientDrawable gd = DrawableUtil.createGradientDrawable(Color.parseColor(item.getBank_info().getColor()), DisplayUtils.dpToPx(mContext,2.0F));
        String bankNo = item.getBank_card();

        ImageLoader2.loadImageFromContext(mContext,item.getBank_info().getImg(),(ImageView) helper.getView(R.id.iv_bank_logo));
        // The discount label is hidden when the discount is 0 or less. Limits are shown in 万, so
        // single 5 and daily 20 give 单笔限额5万，单日限额20万. A null card number shows "0000".
        helper.setImageDrawable(R.id.iv_card_color,gd)
                .setVisible(R.id.v_transparent,item.isNeedVerify() && isFundCard ? View.VISIBLE : View.GONE)
                .setVisible(R.id.iv_checkbox,isFundCard ? View.GONE : View.VISIBLE)
                .setSelected(R.id.iv_checkbox, item.isSelect())
                .setText(R.id.tv_bank_name, item.getBank_info().getName())
                .setText(R.id.tv_discount, "费率" + item.getBank_info().getDiscount() + "折起")
                .setText(R.id.tv_card_desc, "单笔限额" + item.getBank_info().getSingle_limit() + "万，单日限额" + item.getBank_info().getDay_limit() + "万")
                .setVisible(R.id.tv_discount, item.getBank_info().getDiscount() <= 0 ? View.GONE : View.VISIBLE)
                .setText(R.id.tv_bank_number_content, bankNo == null ? "0000" : bankNo.substring(bankNo.length() - 4));
    }
}
