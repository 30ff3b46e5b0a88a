package com.lanbelio.guihua.fragmentitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanbelio.guihua.R;
import com.lanbelio.guihua.base.mvp.adapter.GHAdapterItem;
import com.lanbelio.guihua.bean.BankManagerItemBean;

/**
 * A bank card row: the bank's logo and name, the last four digits and the limits.
 */
public class BankManagerItem extends GHAdapterItem<BankManagerItemBean> {

    private ImageView ivLogo;
    private TextView tvBankName;
    private TextView tvNumber;
    private TextView tvLimit;

    @Override
    public int getItemLayout() {
        return R.layout.item_fund_bank_card;
    }

    @Override
    public void init(View view) {
        ivLogo = (ImageView) view.findViewById(R.id.iv_bank_logo);
        tvBankName = (TextView) view.findViewById(R.id.tv_bank_name);
        tvNumber = (TextView) view.findViewById(R.id.tv_bank_number_content);
        tvLimit = (TextView) view.findViewById(R.id.tv_card_desc);
        // the fund card row's colour bar and check mark have no use here
        view.findViewById(R.id.iv_card_color).setVisibility(View.GONE);
        view.findViewById(R.id.iv_checkbox).setVisibility(View.GONE);
    }

    @Override
    public void bindData(BankManagerItemBean bean, int position) {
        tvBankName.setText(bean.bankName);
        tvNumber.setText(bean.bankNumber);
        tvLimit.setText("单笔限额" + bean.bankSingleLimit + "，单日限额" + bean.bankOnedayLimit);
        Glide.with(ivLogo.getContext()).load(bean.logoUrl).into(ivLogo);
    }
}
